package unnamed;

/**
 * Told when the monitoring state of the active session changes (found through ServiceLocator).
 */
public interface StateListener extends Callback {
    void onStateChanged(BillingState oldState, BillingState newState);
}
