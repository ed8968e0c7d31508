package unnamed;

/**
 * Helpers for the worker threads of a session.
 */
public final class WorkerUtils {
    private WorkerUtils() {
    }

    /** Asks the worker to stop: it is interrupted and ends its loop. */
    public static void stop(final Thread worker) {
        worker.interrupt();
    }
}
