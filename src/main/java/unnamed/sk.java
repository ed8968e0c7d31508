package unnamed;

/**
 * Shrunk name of {@link ByteString} (sk.l = EMPTY, sk.f = copyFrom), kept where fields and
 * setters still use it. Every byte string read or made by the runtime is a {@link ByteSequence}.
 */
public interface sk {

    ByteSequence l = ByteString.EMPTY;

    static ByteSequence f(byte[] bytes, int offset, int length) {
        return ByteString.copyFrom(bytes, offset, length);
    }

    int size();

    byte[] toByteArray();
}
