/*
 * Base for a call that runs against an ApiConnection, tagged by a kind byte, with abstract hooks
 * for running, failure and exceptions. The static helper turns a RemoteException into a Status
 * with code 19. The two registry checks return false or null when the connection's registry has no
 * entry for a null key.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallTask {

	public final byte kind;

	public ApiCallTask(int i) {
		// The int is narrowed to a byte, so values above 127 wrap, e.g. 200 becomes -56.
		this.kind = (byte) i;
	}

	public static Status statusFromRemoteException(RemoteException e) {
		// The message is the simple class name, a colon and the localized message, e.g.
		// "DeadObjectException: null" when the message is null.
		String message = new StringBuilder(e.getClass().getSimpleName()).append(": ").append(e.getLocalizedMessage()).toString();
		return new Status(19, message, null, null);
	}

	public boolean isSupported(ApiConnection connection) {
		if (connection.registry.get(null) == null) {
			return false;
		}
		Logger3.fail();
		return false;
	}

	public RolloutInfo[] getAvailableFeatures(ApiConnection connection) {
		if (connection.registry.get(null) == null) {
			return null;
		}
		Logger3.fail();
		return null;
	}

	public abstract void onFailure(Status status);

	public abstract void onException(Exception exception);

	public abstract void execute(ApiConnection connection) throws DeadObjectException;

	/**
	 * Does nothing by default.
	 */
	public void notifyListener(BillingEventLogger listener, boolean success) {
	}

}
