package unnamed;

/**
 * Byte helpers of the session cipher.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /**
     * XORs the counter into the nonce, big-endian and right-aligned: its lowest byte goes into
     * the last byte of the nonce. The nonce keeps its other content (key bytes, direction).
     */
    public static void writeCounter(final byte[] nonce, final long counter) {
        long value = counter;
        for (int i = nonce.length - 1; i >= 0 && i >= nonce.length - 8; i--) {
            nonce[i] ^= (byte) value;
            value >>>= 8;
        }
    }
}
