package unnamed;

import android.util.Log;

/**
 * Stand-in for Google Play Billing: the billing library's log helper, writing to the Android log
 * under the given tag.
 */
public final class BillingLog {
    private BillingLog() {
    }

    public static void info(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
