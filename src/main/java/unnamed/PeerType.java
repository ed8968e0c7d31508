package unnamed;

/**
 * Kind of a peer on the wire: a child unit, the child's local server, or a parent unit. The
 * declaration order is the one the switches over the ordinal read (BmClientConnection, Session).
 */
public enum PeerType implements CodedEnum {
    CHILD(0),
    LOCAL_SERVER(2),
    PARENT(1);

    /** Number on the wire. */
    public final int number;

    PeerType(final int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for an unknown number.
     */
    public static PeerType forNumber(final int number) {
        switch (number) {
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
