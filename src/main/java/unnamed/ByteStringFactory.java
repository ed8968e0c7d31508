package unnamed;

/**
 * The empty byte string and the range check used before copying bytes into a new one.
 */
public abstract class ByteStringFactory {

    public static final ByteSequence EMPTY = ByteString.EMPTY;

    public static int checkRange(int beginIndex, int endIndex, int size) {
        return ImmutableBytes.checkBounds(beginIndex, endIndex, size);
    }
}
