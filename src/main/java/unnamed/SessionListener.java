package unnamed;

/**
 * Session-side events. Each listener overrides the events it reacts to; the others do nothing.
 */
public interface SessionListener {
    /** The app's main screen became visible or stopped being visible. */
    default void setMainUiVisible(boolean visible) {
    }

    /** The app went to the background (true) or came back (false). */
    default void onBackgroundChanged(boolean inBackground) {
    }

    /** The session state changed. */
    default void onStateChanged(boolean active) {
    }

    /** The device's battery or charger state changed. */
    default void onPowerStateChanged(BatteryState batteryState) {
    }
}
