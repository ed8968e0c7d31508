package protocol;

import com.google.protobuf.Internal;

/**
 * Low/medium/high level of the deprecated doNotUseDeprecated fields of Hello and SessionInfo.
 * number is the value on the wire.
 */
public enum Level implements Internal.EnumLite {
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    /** Value on the wire. */
    public final int number;

    Level(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static Level forNumber(final int value) {
        switch (value) {
            case 0:
                return LOW;
            case 1:
                return MEDIUM;
            case 2:
                return HIGH;
            default:
                return null;
        }
    }
}
