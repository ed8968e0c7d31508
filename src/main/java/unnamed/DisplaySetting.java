package unnamed;

/**
 * Settings rows that another screen can point at: SettingsFragment scrolls to and highlights the
 * row. They travel as ordinals, so the order must not change.
 */
public enum DisplaySetting {
    MOBILE_DATA,
    DATA_ROAMING,
    ZEN,
    WAKE_UP_ON_NOISE,
    DKMA,
    REPORT_CRASH
}
