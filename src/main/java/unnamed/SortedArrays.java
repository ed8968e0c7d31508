package unnamed;

/**
 * Binary search over the sorted head of an int array.
 */
public final class SortedArrays {

    /**
     * Searches the first size entries of array for value.
     * @return the index of value, or the bitwise complement of its insertion point when absent.
     */
    public static int binarySearch(final int size, final int value, final int[] array) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
