package unnamed;

/**
 * A device's monitoring state as sent in its status message; value is the wire number.
 */
public enum DeviceState implements CodedEnum {
    WAITING_FOR_PEERS(0),
    RUNNING(1),
    SNOOZE_REQUESTED(2),
    SNOOZED(3),
    RESUME_REQUESTED(4),
    DONE(5);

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
