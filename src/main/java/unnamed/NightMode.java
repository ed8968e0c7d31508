package unnamed;

import android.app.UiModeManager;

/**
 * Theme (night mode) setting, stored by ordinal under "night_mode" (default 2, follow the
 * system). value is the UiModeManager night mode it selects, labelRes its name in the settings.
 */
public enum NightMode {
    NO(UiModeManager.MODE_NIGHT_NO, StringResourceIds.pref_theme_value_light),
    YES(UiModeManager.MODE_NIGHT_YES, StringResourceIds.pref_theme_value_dark),
    FOLLOW_SYSTEM(UiModeManager.MODE_NIGHT_AUTO, StringResourceIds.pref_theme_value_system_default);

    /** UiModeManager night mode constant. */
    public final int value;

    /** String resource of the name shown in the settings. */
    public final int labelRes;

    NightMode(final int value, final int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
    }
}
