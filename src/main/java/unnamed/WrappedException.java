package unnamed;

/**
 * Exception reported from a background thread, with the thread name in its message and the
 * original exception, if any, as its cause.
 */
public final class WrappedException extends RuntimeException {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(String message) {
        super(message);
    }
}
