package unnamed;

/**
 * State of the temporary pairing session that publishes a group id: being prepared, running, in
 * an outage it may recover from, stopped or failed.
 */
public enum SessionState2 {
    PREPARING,
    TEMPORARY_SESSION_RUNNING,
    TEMPORARY_SESSION_OUTAGE,
    STOPPED,
    FAILED
}
