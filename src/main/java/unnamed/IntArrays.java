package unnamed;

/**
 * Helpers for int arrays.
 */
public final class IntArrays {

    /** True when array holds value; a null array holds nothing. */
    public static boolean contains(final int[] array, final int value) {
        if (array == null) {
            return false;
        }
        for (final int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }
}
