package unnamed;

/**
 * Told when the battery state of the peer device changes.
 */
public interface ChatStatusCallbacks extends Callback {
    void onBatteryState(BatteryState state);
}
