package unnamed;

/**
 * Lifecycle of the foreground monitoring service as seen by MonitoringServiceController:
 * STOPPED -> STARTING (start requested) -> RUNNING (service up) -> STOPPING -> STOPPED.
 */
public enum MonitoringState {
    STOPPED,
    STARTING,
    RUNNING,
    STOPPING
}
