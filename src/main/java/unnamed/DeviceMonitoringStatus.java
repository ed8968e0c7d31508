package unnamed;

/**
 * Monitoring status of the child as reported in its status message.
 */
public enum DeviceMonitoringStatus {
    WAITING_FOR_PEERS,
    MONITORING_RUNNING,
    MONITORING_SNOOZED
}
