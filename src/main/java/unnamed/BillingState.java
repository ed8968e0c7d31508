package unnamed;

/**
 * Phase of a monitoring session, the state of the session's "MonitoringStateFsm". The constants
 * are read by ordinal (ControlView), so their order must stay.
 */
public enum BillingState {
    UNKNOWN(0),
    RUNNING(2),
    SNOOZE_REQUESTED(2),
    SNOOZED(2),
    RESUME_REQUESTED(2),
    WAITING_FOR_PEERS(1),
    DONE(3);

    /**
     * Group of the phase: 0 unknown, 1 waiting for peers, 2 monitoring (running or paused, also
     * while a pause or resume is requested), 3 done. Only group 3 counts as inactive.
     */
    public final int code;

    BillingState(int code) {
        this.code = code;
    }
}
