package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Stand-in for Google Play services: a callback of a binding client, delivered on the client's
 * handler (message 7). Status code 0 means the service connected; any other code is a failure,
 * whose resolution, if any, is the "pendingIntent" of the bundle.
 */
public abstract class ClientCallback {
    public final BaseGmsClient owner;
    public final int statusCode;
    public final Bundle resolution;

    public ClientCallback(final BaseGmsClient owner, final int statusCode, final Bundle resolution) {
        this.owner = owner;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    /** The service connected; false when it cannot be used. */
    public abstract boolean onConnected();

    public abstract void onConnectionFailed(ConnectionOutcome result);

    /** Runs the callback: success, or failure with the code and resolution. */
    public final void deliver() {
        if (statusCode == 0) {
            if (!onConnected()) {
                owner.disconnect();
                // 8 = INTERNAL_ERROR
                onConnectionFailed(new ConnectionOutcome(8, null, null));
            }
            return;
        }
        owner.disconnect();
        final PendingIntent pendingIntent = resolution == null ? null : (PendingIntent) resolution.getParcelable("pendingIntent");
        onConnectionFailed(new ConnectionOutcome(statusCode, pendingIntent, null));
    }
}
