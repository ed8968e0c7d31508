package unnamed;

import android.os.Build;

/**
 * The API level the locale helpers were set up for: from API 24 locale lists come from the
 * platform's LocaleList.
 */
public final class LocaleCompat {
    public static final int level = Build.VERSION.SDK_INT;
}
