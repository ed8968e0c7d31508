/*
 * Hash helpers: hashLong folds a long into an int, and hashBytes extends a running 31-multiplier
 * hash over a byte range.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Utility class for bytes.
 *
 */
public abstract class BytesUtil {

	public static final byte[] EMPTY_BYTES = new byte[0];

	static {
		ByteBuffer.wrap(EMPTY_BYTES);
		ByteArrayReader.create(EMPTY_BYTES, 0, 0, false);
	}

	/**
	 * XOR of the high and low 32-bit halves; for 0x100000001 the result is 0.
	 */
	public static int hashLong(final long n) {
		return (int) (n ^ (n >>> 32));
	}

	/**
	 * limit is a count, not an end index, and bytes are signed, so 0xFF adds -1.
	 */
	public static int hashBytes(int n, final byte[] by, int offset, final int limit) {
		for (int i = offset; i < (offset + limit); i++) {
			final int k = by[i];
			n = ((n * 31) + k);
		}
		return n;
	}
}
