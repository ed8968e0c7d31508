package unnamed;

/**
 * Copies a range of a byte array, as byte strings do when they are made from bytes.
 */
public interface ByteRangeCopier {
    /** A new array with the length bytes of original from start. */
    byte[] transform(byte[] original, int start, int length);
}
