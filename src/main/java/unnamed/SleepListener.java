package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * Session listener whose kind picks the event it serves. Kind 0 (every session) follows the
 * billing tasks: when one finished, the purchase state may have changed, so the session checks
 * its peers again and sends its status if that changed anything. Kind 1 (parent session) follows
 * the connection-lost timeout setting: a running child-missing timer is restarted with the new
 * timeout.
 */
public final class SleepListener implements LifecycleListener2, ConnlostTimeoutListener {
    public final SessionController session;
    public final byte kind;

    public SleepListener(final SessionController session, final byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void onTaskStateChanged(final int completedState, final int pendingState) {
        if (kind == 0) {
            session.sendKeepAlive();
        }
    }

    @Override
    public final void onConnlostTimeoutChanged() {
        if (kind == 1) {
            final ParentSession parent = (ParentSession) session;
            // Only a timer that is running is restarted; the child is missing only in this state.
            if (((StateMachine) parent.peersFsm).state == PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE) {
                ParentStateAction.armChildMissingAlarm(parent);
            }
        }
    }
}
