package unnamed;

/**
 * Number and message helpers: array growth, protobuf size arithmetic, ordinals of int-stored enum
 * values (ordinal + 1, 0 for null, see ProtoUtil) and messages of the form prefix + number.
 */
public final class EnumUtil {
    private EnumUtil() {
    }

    /** New capacity for a full array: max(length * mul / div + add, min). */
    public static int growCapacity(final int length, final int mul, final int div, final int add,
            final int min) {
        return Math.max(length * mul / div + add, min);
    }

    /**
     * Size of the fields counted so far plus one length-delimited field: its tag, the varint of
     * its length, and its bytes.
     */
    public static int addLengthDelimited(final int length, final int dataSize, final int tagSize,
            final int total) {
        return total + tagSize + varintSize(length) + dataSize;
    }

    /** Bytes of the unsigned varint encoding of the value. */
    private static int varintSize(final int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }

    /** Ordinal of an int-stored enum value; 0 (null) throws NullPointerException. */
    public static int ordinal(final int value) {
        return ProtoUtil.ordinal(value);
    }

    /** Wire number of an int-stored enum value, which is its ordinal. */
    public static int toNumber(final int value) {
        return ProtoUtil.ordinal(value);
    }

    /** Request op for log lines, e.g. "op 5". */
    public static String describe(final int op) {
        return "op " + op;
    }

    public static String toName(final int op) {
        return describe(op);
    }

    public static String append(final int value, final String prefix) {
        return prefix + value;
    }

    public static String concat(final int value, final String prefix) {
        return prefix + value;
    }

    public static String format(final int value, final String prefix) {
        return prefix + value;
    }

    public static String prefixed(final int value, final String prefix) {
        return prefix + value;
    }

    /** prefix1 + a + prefix2 + b, e.g. "wms: 5, hms: 7". */
    public static String concatPair(final int a, final int b, final String prefix1,
            final String prefix2) {
        return prefix1 + a + prefix2 + b;
    }

    /** e.g. "Index:5, Size:3". */
    public static String outOfBoundsMessage(final int index, final int size, final String prefix1,
            final String prefix2) {
        return prefix1 + index + prefix2 + size;
    }
}
