package unnamed;

/**
 * A device's monitoring state as sent in its status message (the child's DeviceMonitoringStatus,
 * whose ordinal is the wire number); value is the wire number. The parent reads the ordinal.
 */
public enum DeviceState implements CodedEnum {
    WAITING_FOR_PEERS(0),
    MONITORING_RUNNING(1),
    MONITORING_SNOOZED(2);

    public final int value;

    DeviceState(int value) {
        this.value = value;
    }

    /** The state with this wire number, or null for an unknown one. */
    public static DeviceState forNumber(int value) {
        for (DeviceState s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return null;
    }
}
