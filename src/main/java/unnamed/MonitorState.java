package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * The monitoring state as the settings and automation see it, derived from the session's phase.
 * value is the string stored in the settings. MonitorToggleAction switches on the ordinals.
 */
public enum MonitorState {
    STOPPED("stopped"),
    STARTING("starting"),
    MONITORING("monitoring"),
    SNOOZED("snoozed"),
    WAITING_FOR_PEERS("waiting_for_peers");

    public final String value;

    MonitorState(String value) {
        this.value = value;
    }

    /** The state of the active session; STOPPED without one. */
    public static MonitorState fromSession(SessionController session) {
        return session == null ? STOPPED : fromPhase(session.getState());
    }

    public static MonitorState fromPhase(BillingState phase) {
        if (phase == null) {
            return STOPPED;
        }
        switch (phase) {
            case UNKNOWN:
                return STARTING;
            case RUNNING:
            case RESUME_REQUESTED:
                return MONITORING;
            case SNOOZE_REQUESTED:
            case SNOOZED:
                return SNOOZED;
            case WAITING_FOR_PEERS:
                return WAITING_FOR_PEERS;
            default:
                return STOPPED;
        }
    }
}
