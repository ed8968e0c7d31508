package com.dortavan.dormi.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ServiceLocator;
import unnamed.Logger2;
import com.dortavan.dormi.manager.PluginManager;

/**
 * Listens for PACKAGE_REPLACED intents and if it is about replaced
 * com.dortavan.dormi.plugin.telephony it notifies a PluginManager about this.
 */
public class DormiPluginUpdateReceiver extends BroadcastReceiver {

	private final static Logger2 logger = new Logger2(
			DormiPluginUpdateReceiver.class);

	/**
	 * "package:" is 8 characters; stripping them leaves the bare package name.
	 */
	private final static int packagePrefixLength = "package:".length();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Comparing from the constant side tolerates a null data string. Only the telephony plugin
		// triggers a notice.
		if ("package:com.dortavan.dormi.plugin.telephony"
				.equals(intent.getDataString())) {
			logger.debug("ACTION_PACKAGE_REPLACED for com.dortavan.dormi.plugin.telephony received");
			// Example: "package:com.dortavan.dormi.plugin.telephony" becomes
			// "com.dortavan.dormi.plugin.telephony".
			ServiceLocator.get(PluginManager.class).onPackageReplaced(
					intent.getDataString().substring(packagePrefixLength));
		}
	}

}
