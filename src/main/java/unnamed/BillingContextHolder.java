/*
 * Keeps a context object and reads one boolean from the application's manifest metadata, the flag
 * for enabling billing overrides testing. The context is stored as Object and cast to Context on
 * each read, so a non-Context value ends as a caught exception and a false result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Holds the context used to read billing metadata, plus two cached values.
 */
public final class BillingContextHolder {

    private static final String ENABLE_BILLING_OVERRIDES_METADATA_KEY =
            "com.google.android.play.billingclient.enableBillingOverridesTesting";

    public final Object context;

    public volatile Object cachedState;
    public volatile Object cachedResult;

    public BillingContextHolder(Object c) {
        context = c;
    }

    public boolean isBillingOverrideTestingEnabled() {
        try {
            Context context = (Context) this.context;
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getBoolean returns false when the key is absent. A null metaData bundle throws here
            // and is caught below.
            return appInfo.metaData.getBoolean(ENABLE_BILLING_OVERRIDES_METADATA_KEY, false);
        } catch (Exception e) {
            BillingLog.warn("BillingClient", "Unable to retrieve metadata value for enableBillingOverridesTesting.", e);
            return false;
        }
    }
}
