/*
 * Posts a device-pairing task, built from a group secret's digest and short hex form, to the app's
 * main handler so it runs on that handler's thread.
 */
package unnamed;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

public abstract class GroupSecretSender {
	static {
		// Runs once on class load; the instance is not kept.
		new Logger2(GroupSecretSender.class);
	}

	public static void postSecret(GroupSecret groupSecret, boolean flag, PositionHandler callback) {
		byte[] digest = groupSecret.getDigest();
		String shortHex = groupSecret.getShortHex();
		BmApp.mainHandler.post(new DevicePairingTask(digest, shortHex, groupSecret, flag, callback));
	}
}
