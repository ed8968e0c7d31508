package unnamed;

/**
 * Parses encoded messages of one class.
 */
public interface MessageParser {

    /** Parses a whole array; fails when the message lacks required fields. */
    GeneratedMessage2 parseFrom(byte[] data) throws DecodeException;
}
