/*
 * Handles messages on a looper thread to check API availability against
 * PlayServicesVersion.versionCode and to post an error notification for a few failing results.
 * Message code 1 runs the check; only results 1, 2, 3 or 9 lead on to fetching a resolution
 * intent. If that intent exists, it is wrapped in an activity PendingIntent for the notification;
 * otherwise the notification gets null. Any other message code is only logged as a warning.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ApiAvailabilityHandler extends Handler2 {
    public final ApiAvailability apiAvailability;
    public final Context appContext;

    public ApiAvailabilityHandler(final ApiAvailability apiAvailability, Context context) {
        // A thread without a looper makes myLooper() return null, so the handler falls back to the
        // main looper instead of being built without one.
        super(Looper.myLooper()==null ? Looper.getMainLooper(): Looper.myLooper(), (byte) 0);
        this.apiAvailability = apiAvailability;
        // Only the application context is kept, so the handler holds no reference to the context
        // it was given.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void handleMessage(final Message msg) {
        final int messageType = msg.what;
        if (messageType == 1) {
            int i = PlayServicesVersion.versionCode;
            int status = apiAvailability.checkAvailability(appContext, i);
            int serviceFlag = PlayServicesVersion.versionCode;
            // a notification is only shown for these availability results
            if (!(status == 1 ||
                    status == 2 ||
                    status == 3 ||
                    status == 9)) {
                return;
            }
            Intent intentToFixTheProblem = apiAvailability.getErrorResolutionIntent(appContext, status, "n");
            apiAvailability.showErrorNotification(
                    appContext,
                    status,
                    intentToFixTheProblem == null ? null : PendingIntent.getActivity(appContext, 0, intentToFixTheProblem, 201326592)
            );
        } else {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + messageType);
        }
    }
}
