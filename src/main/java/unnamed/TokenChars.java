package unnamed;

/**
 * The characters allowed in an HTTP token (RFC 9110): letters, digits and the punctuation in
 * {@link #text}.
 */
public final class TokenChars {
    /** The punctuation characters allowed in a token. */
    public static final String text = "!#$%&'*+-.^_`|~";

    public static boolean isTokenChar(final byte b) {
        final int c = b & 255;
        if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return true;
        }
        return c < 128 && text.indexOf(c) >= 0;
    }
}
