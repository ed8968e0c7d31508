package unnamed;

/**
 * Thread helpers.
 */
public final class ThreadUtils {
    private static final Logger2 log = new Logger2(ThreadUtils.class);

    private ThreadUtils() {
    }

    /**
     * Waits up to timeoutMs for the thread to end, in steps of stepMs. With interrupt set, the
     * thread is interrupted before each step. With report set, a thread still alive at the end is
     * reported as an error. An interrupt of the waiting thread does not cut the wait short; it is
     * kept for the caller.
     */
    public static void joinThread(final Thread thread, final long timeoutMs, final boolean interrupt,
            final long stepMs, final boolean report) {
        final long end = System.currentTimeMillis() + timeoutMs;
        long left = timeoutMs;
        boolean interrupted = false;
        while (thread.isAlive() && left > 0) {
            if (interrupt) {
                thread.interrupt();
            }
            try {
                thread.join(Math.min(stepMs, left));
            } catch (InterruptedException e) {
                interrupted = true;
            }
            left = end - System.currentTimeMillis();
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (report && thread.isAlive()) {
            log.warn("thread " + thread.getName() + " did not end within " + timeoutMs + "ms");
            ErrorReporter.report(new RuntimeException("Thread join timeout: " + thread.getName()),
                    null);
        }
    }
}
