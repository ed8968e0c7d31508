package unnamed;

/**
 * Shrunk names of the reads the unknown-field parser makes on a {@link CodedInput}.
 */
public interface co {

    /** Reads a little-endian 32-bit value. */
    int h() throws DecodeException;

    /** Reads a little-endian 64-bit value. */
    long i() throws DecodeException;

    /** Reads a varint as a 64-bit value. */
    long m() throws DecodeException;
}
