package unnamed;

/**
 * {@link IllegalStateException} carrying a message and a cause.
 */
public final class InvalidStateException2 extends IllegalStateException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public InvalidStateException2(final String message, final Throwable cause) { super(message, cause); }
}
