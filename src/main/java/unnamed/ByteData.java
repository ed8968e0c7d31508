package unnamed;

/**
 * Makes byte strings from arrays.
 */
public abstract class ByteData {

    public static ByteSequence copyFrom(byte[] bytes, int offset, int length) {
        return ByteString.copyFrom(bytes, offset, length);
    }
}
