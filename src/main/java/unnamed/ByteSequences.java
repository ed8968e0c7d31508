package unnamed;

/**
 * Makes byte strings from arrays.
 */
public abstract class ByteSequences {

    public static ByteSequence copyOf(byte[] bytes, int offset, int length) {
        return ByteString.copyFrom(bytes, offset, length);
    }
}
