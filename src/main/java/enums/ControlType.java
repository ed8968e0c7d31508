package enums;

import com.google.protobuf.Internal;

/**
 * Type of a ControlMsg; tells which of its sub-messages is set. UNKNOWN (1000) is the default.
 * number is the value on the wire.
 */
public enum ControlType implements Internal.EnumLite {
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
    CHANGE_ENCRYPTION_REQUEST(27),
    CHANGE_ENCRYPTION(28),
    CHANGE_TO_NEXT_CAMERA_REQUEST(29),
    UNKNOWN(1000);

    /** Value on the wire. */
    public final int number;

    ControlType(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static ControlType forNumber(final int value) {
        switch (value) {
            case 0:
                return CONNECT;
            case 1:
                return HELLO;
            case 2:
                return CHILD_CAPACITOR_CHANGE;
            case 3:
                return PRESENCE_CHANGE;
            case 4:
                return DEVICE_INFO;
            case 5:
                return ASSIGNED_LINK_ID;
            case 6:
                return SNOOZE_REQUEST;
            case 7:
                return SNOOZE;
            case 8:
                return SNOOZE_RESUME_REQUEST;
            case 9:
                return SNOOZE_RESUME;
            case 10:
                return STREAMING_REQUEST;
            case 11:
                return STREAMING;
            case 12:
                return PING;
            case 13:
                return BYE;
            case 14:
                return START_MONITORING;
            case 15:
                return END_MONITORING;
            case 16:
                return MISSED_CALL;
            case 17:
                return NO_STREAMING_DATA;
            case 18:
                return BINDING_MSG;
            case 19:
                return DATA_ADDRESS_ALREADY_USED;
            case 20:
                return NEW_SMS;
            case 21:
                return AMBIENT_TEMPERATURE;
            case 22:
                return CHILD_MIC_SENSITIVITY_REQUEST;
            case 23:
                return CHILD_MIC_SENSITIVITY;
            case 24:
                return CHANGE_FLASH_REQUEST;
            case 25:
                return CHANGE_NIGHTVISION_REQUEST;
            case 26:
                return ENCRYPTED_MESSAGE;
            case 27:
                return CHANGE_ENCRYPTION_REQUEST;
            case 28:
                return CHANGE_ENCRYPTION;
            case 29:
                return CHANGE_TO_NEXT_CAMERA_REQUEST;
            case 1000:
                return UNKNOWN;
            default:
                return null;
        }
    }
}
