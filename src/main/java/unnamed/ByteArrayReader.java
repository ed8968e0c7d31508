package unnamed;

/**
 * Makes a {@link CodedInput} over a byte array.
 */
public abstract class ByteArrayReader {

    public static CodedInput create(byte[] buffer, int offset, int length, boolean immutable) {
        return CodedInput.newInstance(buffer, offset, length, immutable);
    }
}
