package unnamed;

/**
 * Appends two texts to a builder and returns the whole text.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(final StringBuilder sb, final String a, final String b) {
        return sb.append(a).append(b).toString();
    }

    public static String append(final StringBuilder sb, final String a, final String b) {
        return sb.append(a).append(b).toString();
    }
}
