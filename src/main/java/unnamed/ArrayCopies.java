package unnamed;

/**
 * Provides convenience methods for array copies.
 */
public abstract class ArrayCopies extends CollectionUtils {

	/**
	 * Copies src[start, end) into dest from destOffset; end before start gives a negative length
	 * and throws.
	 */
	public static void copyObjects(final Object[] src, final Object[] dest, final int destOffset, final int start, final int end) {
		System.arraycopy(src, start, dest, destOffset, end - start);
	}

	// Copies to the start of dest; when bit 4 of flags is set, copying starts at index 0 of src.
	public static void copyObjectsWithDefaults(final Object[] src, final Object[] dest, int start, int end, final int flags) {
		copyObjects(src, dest, 0, (4 & flags) != 0 ? 0 : start, end);
	}

	/**
	 * Same as copyObjects for int arrays, but offsets come first and the arrays last.
	 */
	public static void copyInts(final int destOffset, final int start, final int end, final int[] src, final int[] dest) {
		System.arraycopy(src, start, dest, destOffset, end - start);
	}
}
