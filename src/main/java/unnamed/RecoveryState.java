package unnamed;

/**
 * How a monitoring session that did not end cleanly is recovered at the next start. The kinds
 * with autoRestart wait restartDelaySecs for the system to restart the monitoring service before
 * the app gives up on the session; crashed marks the kinds that resume the interrupted session.
 */
public enum RecoveryState {
    RECENT_CRASH(true, (byte) 5, true),
    NOT_RECENT_CRASH(false, (byte) 0, false),
    TOO_MANY_CRASHES(false, (byte) 0, false),
    CHILD_NO_MIC(false, (byte) 0, false),
    NO_LOCAL_NETWORK(false, (byte) 0, false),
    UPDATE(true, (byte) 10, true),
    DEATH(true, (byte) 10, true);

    /** Whether the system is expected to restart the monitoring service by itself. */
    public final boolean autoRestart;

    /** Seconds to wait for that restart. */
    public final byte restartDelaySecs;

    /** Whether the interrupted session is resumed when the service comes back. */
    public final boolean crashed;

    RecoveryState(final boolean autoRestart, final byte restartDelaySecs, final boolean crashed) {
        this.autoRestart = autoRestart;
        this.restartDelaySecs = restartDelaySecs;
        this.crashed = crashed;
    }
}
