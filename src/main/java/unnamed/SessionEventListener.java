package unnamed;

/**
 * Told when the monitoring phase of the session changes.
 */
public interface SessionEventListener extends Callback {
    void onStateChanged(BillingState previousState, BillingState newState);
}
