package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Google Play services: the library's GoogleApiAvailability, which checks that Play
 * services is installed and recent enough. Play services cannot be had in this build, so every
 * check answers SERVICE_MISSING, no resolution exists, and the error "notification" is a log line.
 */
public final class ApiAvailability {
    /** Play services is not installed. */
    public static final int SERVICE_MISSING = 1;

    /** The availability of Play services of at least minVersion: always SERVICE_MISSING. */
    public int checkAvailability(final Context context, final int minVersion) {
        return SERVICE_MISSING;
    }

    /** What would resolve the error (installing Play services): none in this build. */
    public Intent getErrorResolutionIntent(final Context context, final int errorCode, final String trackingSource) {
        return null;
    }

    /** Tells the user Play services is unavailable; here it is logged. */
    public void showErrorNotification(final Context context, final int errorCode, final PendingIntent resolution) {
        Log.w("GoogleApiAvailability", "Google Play services is unavailable (error " + errorCode + ")");
    }
}
