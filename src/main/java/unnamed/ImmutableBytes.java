package unnamed;

/**
 * An immutable run of bytes, as seen by the byte strings when they compare themselves with each
 * other. Holds the range checks shared by all of them.
 */
public interface ImmutableBytes {

    /** The empty byte string. */
    IterableBase EMPTY = ByteString.EMPTY;

    int size();

    ImmutableBytes substring(int beginIndex, int endIndex);

    /**
     * Compares the content with another byte string of at least the same size; only called once
     * the sizes are known to be equal.
     */
    boolean equalsOther(ImmutableBytes other);

    /**
     * Checks that [beginIndex, endIndex) lies within [0, size) and returns its length.
     */
    static int checkBounds(int beginIndex, int endIndex, int size) {
        int length = endIndex - beginIndex;
        if ((beginIndex | endIndex | length | (size - endIndex)) < 0) {
            if (beginIndex < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + beginIndex + " < 0");
            }
            if (endIndex < beginIndex) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + beginIndex + ", " + endIndex);
            }
            throw new IndexOutOfBoundsException("End index: " + endIndex + " >= " + size);
        }
        return length;
    }

    /** True when length bytes of a from aOffset equal those of b from bOffset. */
    static boolean equalsRange(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        for (int i = 0; i < length; i++) {
            if (a[aOffset + i] != b[bOffset + i]) {
                return false;
            }
        }
        return true;
    }
}
