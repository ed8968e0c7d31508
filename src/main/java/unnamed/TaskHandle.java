package unnamed;

/**
 * Handle of the work that an executor-bound resource started; it is kept beside the executor
 * (ExecutorCloseable.callback) and handed to the listener that forgets the executor when it
 * terminates.
 */
public interface TaskHandle {
}
