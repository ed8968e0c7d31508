package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * Listens to every transition of a session's state machines and refreshes the main status text:
 * kind 0 for the monitoring machine, kind 1 for the peers machine.
 */
public final class TransitionListener implements EnumChangeListener {
    public final SessionController session;
    public final byte kind;

    public TransitionListener(final SessionController session, final byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void onChanged(final Enum from, final Enum to) {
        // Both kinds refresh the text; the monitoring machine may reach DONE before the peers
        // machine exists, so kind 1 runs only while the session is active.
        if (kind == 0 || session.isActive()) {
            session.onStop();
        }
    }
}
