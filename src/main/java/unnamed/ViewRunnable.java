package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * A task on a session. Kind 8 re-checks whether the session's UI may be shown (after a change of
 * the monitoring or peers state) and schedules or cancels the status check accordingly.
 */
public final class ViewRunnable implements Runnable {
    public final SessionController session;
    public final byte kind;

    public ViewRunnable(final SessionController session, final byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        session.scheduleStatusCheck();
    }
}
