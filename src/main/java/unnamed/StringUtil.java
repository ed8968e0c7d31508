package unnamed;

/**
 * String building helpers for messages.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** The texts one after the other; a null text is written as "null". */
    public static String concat(final String a, final String b) {
        return a + b;
    }

    public static String concat(final String a, final String b, final String c) {
        return a + b + c;
    }

    /** A builder holding prefix, value and suffix, for the caller to append more to. */
    public static StringBuilder wrap(final Object value, final String prefix, final String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
