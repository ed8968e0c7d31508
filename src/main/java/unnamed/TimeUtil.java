package unnamed;

import android.content.pm.PackageManager;

import com.dortavan.dormi.BmApp;

/**
 * Times the app measures its prompts against.
 */
public final class TimeUtil {
    /**
     * When the running version of the app was installed or last updated, in epoch millis: an offer
     * that fell due before that is stale. 0 when the package cannot be read.
     */
    public static long getReferenceTime() {
        try {
            return BmApp.app.getPackageManager().getPackageInfo(BmApp.app.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
