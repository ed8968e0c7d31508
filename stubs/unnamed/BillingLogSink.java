package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Play Billing: where the billing library sends its log records (to Google's
 * logging service, which cannot be had in this build). The stand-in writes a line per record to
 * the Android log instead.
 */
public final class BillingLogSink {
    public final Context context;

    public BillingLogSink(Context context) {
        this.context = context;
    }

    public void send(BillingRecord record) {
        Log.d("BillingLogger", "record of " + record.getSerializedSize() + " bytes");
    }
}
