package unnamed;

/**
 * Thrown when a task that is already complete is completed again; the cause is the first failure,
 * if any.
 */
public final class DuplicateCompletionException extends IllegalStateException {
    public DuplicateCompletionException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
