/*
 * Adapts one listener interface to two targets chosen by kind: with kind 0 the target is a
 * MonitoringStartMission aborted on user activity, and with any other kind it is a
 * SessionController whose notifications are updated when task 2 is dispatched.
 */
package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

public final class SessionCallbackWrapper implements DelayedTaskListener {
	public final byte kind;
	public final Object target;

	public SessionCallbackWrapper( final Object m, final byte kind ) {
		this.kind = kind;
		target = m;
	}

	@Override
	public final void notifyDispatched( final DelayedTask task, final boolean asUpdater ) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                // Tasks with any other index are ignored.
                switch (task.index) {
                    case 2: {
                        ((SessionController) target).updateNotifications(asUpdater);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
        }
	}

	private final void cancelPending() {}

	@Override
	public final void onUserActivity() {
        // The casts throw ClassCastException if the target does not match the kind.
        switch (kind) {
            case 0: {
                ((MonitoringStartMission)target).abort("user action");
                break;
            }
            default: {
                break;
            }
        }
	}

	private final void notifyDelivered( final DelayedTask task, final boolean delivered ) {}
}
