package protocol;

import com.google.protobuf.Internal;

/**
 * Type of a ManagementMsg; tells which of its sub-messages is set.
 * number is the value on the wire.
 */
public enum ManagementMsgType implements Internal.EnumLite {
    REGISTRATION_REQUEST(0),
    REGISTRATION_DONE(1),
    REGISTRATION_FAILED(2),
    INCOMPATIBLE_VERSION(3);

    /** Value on the wire. */
    public final int number;

    ManagementMsgType(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static ManagementMsgType forNumber(final int value) {
        switch (value) {
            case 0:
                return REGISTRATION_REQUEST;
            case 1:
                return REGISTRATION_DONE;
            case 2:
                return REGISTRATION_FAILED;
            case 3:
                return INCOMPATIBLE_VERSION;
            default:
                return null;
        }
    }
}
