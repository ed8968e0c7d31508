package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Reads saved values with the typed Bundle calls of API 33.
 */
public final class ApiBundleReader {
    private ApiBundleReader() {
    }

    /** The uri saved under "uri" (the ringtone picker's selection), or null. */
    public static Object readUri(Bundle bundle) {
        return bundle.getParcelable("uri", Uri.class);
    }
}
