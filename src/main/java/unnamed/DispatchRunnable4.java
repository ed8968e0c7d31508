/*
 * Runs one of two refresh jobs on a SessionCore, chosen by mode. Mode 0 applies the pending config
 * and options under the session lock, updates outputs and refreshes. It then notifies the observer
 * and dispatches callbacks while still holding that lock. Any other mode only snapshots
 * currentState under the lock, and notifies and dispatches after releasing it.
 */
package unnamed;

import android.os.Trace;

import java.util.concurrent.locks.Lock;

public final class DispatchRunnable4 implements Runnable {
    public final byte mode;
    public final SessionCore owner;

    public DispatchRunnable4(SessionCore target, byte mode) {
        this.mode = mode;
        this.owner = target;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        SessionCore owner = this.owner;
        switch (mode) {
            case 0:
                owner.lock.lock();
                try {
                    // Without an active session the pending config stays unapplied and no
                    // notification is sent.
                    if (owner.activeSession == null) {
                        return;
                    }
                    owner.applyConfig(owner.pendingConfig, owner.pendingOptions);
                    owner.updateOutputs(owner.outputs, rr.A());
                    owner.refreshState();
                    SessionState state = owner.currentState();
                    ((SessionStateObserver) owner.callbacks.listener).onSessionState(state, false, false);
                    owner.callbacks.dispatch();
                } finally {
                    owner.lock.unlock();
                }
                Trace.endSection();
                return;
            default:
                {
                    CallbackRegistry callbacks = owner.callbacks;
                    Lock lock = owner.lock;
                    lock.lock();
                    SessionState state;
                    // Only the state read is locked; the listener runs after unlock, so the state
                    // it receives may already be stale.
                    try {
                        state = owner.currentState();
                    } finally {
                        lock.unlock();
                    }
                    ((SessionStateObserver) callbacks.listener).onSessionState(state, false, false);
                    callbacks.dispatch();
                    return;
                }
        }
    }
}
