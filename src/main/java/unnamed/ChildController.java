package unnamed;

/**
 * Reacts to the monitoring state of the active session on the child. kind says what target is:
 * 2 the SubscriptionManager, whose consent and subscription are synced again once monitoring
 * runs, so a long session does not keep a stale answer.
 */
public final class ChildController {
    public final Object target;
    public final byte kind;
    public BillingState lastState;

    public ChildController(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onSessionStateChanged(BillingState state) {
        onSessionState(state);
    }

    /**
     * Acts only when the state really changed; entering RUNNING asks for a fresh sync (a sync
     * already pending is left alone by requestSync).
     */
    public final void onSessionState(BillingState state) {
        if (state == lastState) {
            return;
        }
        lastState = state;
        if (kind == 2 && state == BillingState.RUNNING) {
            ((SubscriptionManager) target).requestSync();
        }
    }
}
