package protocol;

import com.google.protobuf.Internal;

/**
 * Role of a peer: the child unit, a parent unit, or the local server.
 * number is the value on the wire.
 */
public enum PeerType implements Internal.EnumLite {
    CHILD(0),
    PARENT(1),
    LOCAL_SERVER(2);

    /** Value on the wire. */
    public final int number;

    PeerType(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static PeerType forNumber(final int value) {
        switch (value) {
            case 0:
                return CHILD;
            case 1:
                return PARENT;
            case 2:
                return LOCAL_SERVER;
            default:
                return null;
        }
    }
}
