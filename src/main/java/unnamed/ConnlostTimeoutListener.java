package unnamed;

/**
 * Told when the user changed the connection-lost timeout setting.
 */
public interface ConnlostTimeoutListener extends Callback {
    void onConnlostTimeoutChanged();
}
