package protocol;

import com.google.protobuf.Internal;

/**
 * Type of a ServerMsg; tells which of its sub-messages is set.
 * number is the value on the wire.
 */
public enum ServerMsgType implements Internal.EnumLite {
    PING(0),
    SESSION_INFO(1),
    CONNECT(2),
    CONNECT_FAILED(3);

    /** Value on the wire. */
    public final int number;

    ServerMsgType(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static ServerMsgType forNumber(final int value) {
        switch (value) {
            case 0:
                return PING;
            case 1:
                return SESSION_INFO;
            case 2:
                return CONNECT;
            case 3:
                return CONNECT_FAILED;
            default:
                return null;
        }
    }
}
