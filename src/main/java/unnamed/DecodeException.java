package unnamed;

/**
 * Thrown when bytes do not parse as the expected protobuf message.
 */
public class DecodeException extends ReadException {

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public static DecodeException invalidWireType() {
        return new WireTypeError();
    }

    public static DecodeException malformed() {
        return new DecodeException("Protocol message had invalid UTF-8.");
    }

    public static DecodeException truncated() {
        return new DecodeException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static DecodeException negativeSize() {
        return new DecodeException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static DecodeException malformedVarint() {
        return new DecodeException("CodedInputStream encountered a malformed varint.");
    }

    public static DecodeException invalidTag() {
        return new DecodeException("Protocol message contained an invalid tag (zero).");
    }

    public static DecodeException invalidEndTag() {
        return new DecodeException("Protocol message end-group tag did not match expected tag.");
    }

    public static DecodeException recursionLimitExceeded() {
        return new DecodeException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }

    public static DecodeException uninitialized() {
        return new DecodeException("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
