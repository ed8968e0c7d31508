package unnamed;

/**
 * Something that encodes to a byte array.
 */
public interface Payload {

    byte[] toByteArray();

    /** Same as {@link #toByteArray()}. */
    byte[] toBytes();
}
