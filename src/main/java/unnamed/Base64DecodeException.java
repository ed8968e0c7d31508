package unnamed;

/**
 * Thrown when a Base64 text holds a character or length that is not valid Base64.
 */
public class Base64DecodeException extends Exception {
    public Base64DecodeException(final String message) {
        super(message);
    }
}
