package unnamed;

/**
 * Told by BatteryMonitor when the charger state or the battery percentage changes.
 */
public interface BatteryListener {
    void onBatteryStateChanged(BatteryState state);
}
