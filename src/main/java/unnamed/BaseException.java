package unnamed;

/**
 * Base of the app's unchecked exceptions that carry a message or wrap a cause.
 */
public class BaseException extends RuntimeException {

    public BaseException(final String message) {
        super(message);
    }

    public BaseException(final Throwable cause) {
        super(cause);
    }
}
