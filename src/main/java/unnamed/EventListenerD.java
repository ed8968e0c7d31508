package unnamed;

/**
 * Told when a value shown on the settings screen is ready: the connection-lost timeout changed.
 */
public interface EventListenerD extends ConnlostTimeoutListener {
    void onReadyEvent();

    @Override
    default void onConnlostTimeoutChanged() {
        onReadyEvent();
    }
}
