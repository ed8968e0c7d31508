package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * Told when the free monitoring time allowance was loaded or changed (SubscriptionManager). The
 * tier this device reports depends on it, so the session checks its peers again and sends its
 * status when that changed anything.
 */
public final class TimeListener implements LifecycleListener {
    public final SessionController session;

    public TimeListener(final SessionController session) {
        this.session = session;
    }

    @Override
    public final void onReady() {
        session.sendKeepAlive();
    }

    @Override
    public final void onRelease() {
        session.sendKeepAlive();
    }
}
