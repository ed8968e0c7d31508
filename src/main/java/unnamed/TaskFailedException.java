package unnamed;

/**
 * Thrown when the result of a task that failed is asked for; the cause is the failure.
 */
public final class TaskFailedException extends RuntimeException {
    public TaskFailedException(final Throwable cause) {
        super(cause);
    }
}
