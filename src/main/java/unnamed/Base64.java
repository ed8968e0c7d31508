package unnamed;

/**
 * Base64 decoder of the standard alphabet (RFC 4648). Whitespace in the text is skipped; the text
 * ends at the first '=' padding character.
 */
public final class Base64 {
    /** Marks a character that is not allowed in Base64 text. */
    private static final byte BAD = -9;
    /** Marks whitespace, which is skipped. */
    private static final byte WHITE_SPACE = -5;
    /** Marks the '=' padding character. */
    private static final byte PADDING = -1;

    /** Value of each character (by its 7-bit code) in the standard alphabet, or a marker. */
    public static final byte[] DECODE_TABLE = new byte[128];

    static {
        java.util.Arrays.fill(DECODE_TABLE, BAD);
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            DECODE_TABLE[alphabet.charAt(i)] = (byte) i;
        }
        DECODE_TABLE[' '] = WHITE_SPACE;
        DECODE_TABLE['\t'] = WHITE_SPACE;
        DECODE_TABLE['\n'] = WHITE_SPACE;
        DECODE_TABLE['\r'] = WHITE_SPACE;
        DECODE_TABLE['\f'] = WHITE_SPACE;
        DECODE_TABLE['='] = PADDING;
    }

    private Base64() {
    }

    public static byte[] decode(final String text) throws Base64DecodeException {
        final byte[] bytes = text.getBytes();
        return decodeBytes(bytes, bytes.length, DECODE_TABLE);
    }

    /**
     * Decodes the first len bytes of source with the given table. Throws when a character is not
     * in the table, or when the padding or the length is wrong, e.g. a single character left over
     * at the end.
     */
    public static byte[] decodeBytes(final byte[] source, final int len, final byte[] table)
            throws Base64DecodeException {
        final byte[] out = new byte[len * 3 / 4 + 2];
        int outPos = 0;
        int bits = 0;
        int count = 0;
        int i = 0;
        for (; i < len; i++) {
            final int c = source[i] & 0x7f;
            final byte value = table[c];
            if (value == WHITE_SPACE) {
                continue;
            }
            if (value == PADDING) {
                break;
            }
            if (value < 0) {
                throw new Base64DecodeException("Bad Base64 input character at " + i + ": "
                        + source[i] + "(decimal)");
            }
            bits = bits << 6 | value;
            if (++count == 4) {
                out[outPos++] = (byte) (bits >> 16);
                out[outPos++] = (byte) (bits >> 8);
                out[outPos++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        if (i < len) {
            // Padding: one or two '=' may end a group of two or three characters, and only
            // whitespace or padding may follow.
            if (count < 2) {
                throw new Base64DecodeException("invalid padding byte '=' at byte offset " + i);
            }
            for (int j = i + 1; j < len; j++) {
                final byte value = table[source[j] & 0x7f];
                if (value != WHITE_SPACE && value != PADDING) {
                    throw new Base64DecodeException(
                            "padding byte '=' falsely signals end of encoded value at offset " + i);
                }
            }
        }
        if (count == 1) {
            throw new Base64DecodeException("single trailing character at offset " + (len - 1));
        }
        if (count == 2) {
            out[outPos++] = (byte) (bits >> 4);
        } else if (count == 3) {
            out[outPos++] = (byte) (bits >> 10);
            out[outPos++] = (byte) (bits >> 2);
        }
        final byte[] result = new byte[outPos];
        System.arraycopy(out, 0, result, 0, outPos);
        return result;
    }
}
