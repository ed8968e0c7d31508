package unnamed;

/**
 * A message failed to parse; carries the reason and, when there is one, its cause.
 */
public final class InvalidMessageException extends DecodeException {

    public InvalidMessageException(String message) {
        super(message);
    }

    public InvalidMessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
