package unnamed;

/**
 * Told when a value shown on the settings screen is ready.
 */
public interface EventListenerD extends Callback {
    void onReadyEvent();
}
