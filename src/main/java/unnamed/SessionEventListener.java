package unnamed;

/**
 * Told when the monitoring phase of the session changes (a StateListener, as the session's
 * ModeChangeListener tells them).
 */
public interface SessionEventListener extends StateListener {
    void onStateChanged(BillingState previousState, BillingState newState);
}
