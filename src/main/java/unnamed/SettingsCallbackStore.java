package unnamed;

/**
 * Holds the app's one MonitoringSettings table: the monitoring state, device mode and noise flag
 * that are broadcast to automation apps.
 */
public final class SettingsCallbackStore {
    public static final MonitoringSettings instance = new MonitoringSettings();

    private SettingsCallbackStore() {
    }
}
