package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * Calls on the platform LocaleManager (API 33), which is handed over as the untyped result of
 * getSystemService("locale").
 */
public final class LocaleManagerApi {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
