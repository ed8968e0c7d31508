package unnamed;

/**
 * A byte string as the text printer sees it; every {@link ByteString} is one.
 */
public interface ProtoBytes {

    ByteSequence EMPTY = ByteString.EMPTY;

    int size();

    byte byteAt(int index);
}
