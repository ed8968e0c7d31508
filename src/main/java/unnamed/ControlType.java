package unnamed;

/**
 * Type of a control message (SessionMessage.type). Callers switch on the ordinal, so the order
 * of the constants must stay. UNKNOWN stands for a number this version does not know; it is also
 * the message's default type (1000).
 */
public enum ControlType implements CodedEnum {
    CONNECT(0),
    HELLO(1),
    CHILD_CAPACITOR_CHANGE(2),
    PRESENCE_CHANGE(3),
    DEVICE_INFO(4),
    ASSIGNED_LINK_ID(5),
    SNOOZE_REQUEST(6),
    SNOOZE(7),
    SNOOZE_RESUME_REQUEST(8),
    SNOOZE_RESUME(9),
    STREAMING_REQUEST(10),
    STREAMING(11),
    PING(12),
    BYE(13),
    START_MONITORING(14),
    END_MONITORING(15),
    MISSED_CALL(16),
    NO_STREAMING_DATA(17),
    BINDING_MSG(18),
    DATA_ADDRESS_ALREADY_USED(19),
    NEW_SMS(20),
    AMBIENT_TEMPERATURE(21),
    CHILD_MIC_SENSITIVITY_REQUEST(22),
    CHILD_MIC_SENSITIVITY(23),
    CHANGE_FLASH_REQUEST(24),
    CHANGE_NIGHTVISION_REQUEST(25),
    ENCRYPTED_MESSAGE(26),
    CHANGE_ENCRYPTION(27),
    CHANGE_ENCRYPTION_REQUEST(28),
    CHANGE_TO_NEXT_CAMERA_REQUEST(29),
    UNKNOWN(1000);

    /** Number on the wire. */
    public final int number;

    ControlType(final int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for an unknown number.
     */
    public static ControlType forNumber(final int number) {
        for (final ControlType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return null;
    }
}
