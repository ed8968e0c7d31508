package enums;

import com.google.protobuf.Internal;

/**
 * Type of a BindingMsg; tells which of its sub-messages is set.
 * number is the value on the wire.
 */
public enum BindingMsgType implements Internal.EnumLite {
    BINDING_HELLO(1),
    JOIN_GROUP_REQUEST(2),
    JOIN_GROUP_RESPONSE(3);

    /** Value on the wire. */
    public final int number;

    BindingMsgType(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static BindingMsgType forNumber(final int value) {
        switch (value) {
            case 1:
                return BINDING_HELLO;
            case 2:
                return JOIN_GROUP_REQUEST;
            case 3:
                return JOIN_GROUP_RESPONSE;
            default:
                return null;
        }
    }
}
