package unnamed;

/**
 * String joining helper.
 */
public final class StringJoin {
    private StringJoin() {
    }

    /** The two texts one after the other; a null text is written as "null". */
    public static String concat(final String a, final String b) {
        return a + b;
    }
}
