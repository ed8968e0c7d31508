package unnamed;

/**
 * Stand-in for Google Play services: the writable side of a pending task (TaskCompletionSource),
 * completed here with a failure.
 */
public final class ValidationException {
    public Exception exception;
    public boolean complete;

    /** Fails the task; a task completes once. */
    public synchronized void setException(Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        exception = e;
        complete = true;
    }
}
