package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Holder of the app's PreferenceStore, made when first used.
 */
public final class AppPreferences {
    public static final PreferenceStore instance = new PreferenceStore(BmApp.app);
}
