package proto;

import com.google.protobuf.Internal;

/**
 * Whom the child streams to: nobody, the selected parent, or every parent.
 * number is the value on the wire.
 */
public enum StreamingKind implements Internal.EnumLite {
    NONE(0),
    SELECTED(1),
    ALL(2);

    /** Value on the wire. */
    public final int number;

    StreamingKind(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static StreamingKind forNumber(final int value) {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return SELECTED;
            case 2:
                return ALL;
            default:
                return null;
        }
    }
}
