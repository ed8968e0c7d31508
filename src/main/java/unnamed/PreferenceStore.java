package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences about how the app was used, kept in the shared preferences "app_usage".
 */
public final class PreferenceStore {
    public final SharedPreferences prefs;
    /** Whether a crying baby was ever detected. */
    public final BooleanSetting cryingDetected = new BooleanSetting("crying_detected");

    public PreferenceStore(final Context context) {
        this.prefs = context.getSharedPreferences("app_usage", Context.MODE_PRIVATE);
        load(cryingDetected);
    }

    public void load(final BooleanSetting setting) {
        setting.value = prefs.contains(setting.key) ? Boolean.valueOf(prefs.getBoolean(setting.key, false)) : null;
    }

    /** Writes the settings; an unset one is removed. */
    public void save() {
        final SharedPreferences.Editor editor = prefs.edit();
        if (cryingDetected.value == null) {
            editor.remove(cryingDetected.key);
        } else {
            editor.putBoolean(cryingDetected.key, cryingDetected.value);
        }
        editor.apply();
    }
}
