package unnamed;

/**
 * State of a background service of a session (local server, LAN broadcast, LAN discovery).
 */
public enum RunState {
    STOPPED,
    PREPARING,
    RUNNING,
    FAILED;

    /** True while the service is starting or running. */
    public final boolean isActive() {
        return this == PREPARING || this == RUNNING;
    }
}
