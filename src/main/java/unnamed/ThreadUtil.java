package unnamed;

/**
 * Thread helpers.
 */
public final class ThreadUtil {
    public static final Logger2 log = new Logger2(ThreadUtil.class);

    /**
     * Waits up to {@code timeoutMs} for {@code thread} to end, checking every {@code pollMs}.
     * With {@code interrupt} set the thread is interrupted first. Returns true if the thread has
     * ended; on a timeout it is logged, and with {@code failOnTimeout} an IllegalStateException is
     * thrown. A null thread counts as ended.
     */
    public static boolean stopThread(final Thread thread, final long timeoutMs, final boolean interrupt, final long pollMs, final boolean failOnTimeout) {
        if (thread == null) {
            return true;
        }
        if (interrupt) {
            thread.interrupt();
        }
        final long deadline = System.currentTimeMillis() + timeoutMs;
        while (thread.isAlive()) {
            final long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                log.warn("thread " + thread.getName() + " did not stop within " + timeoutMs + " ms");
                if (failOnTimeout) {
                    throw new IllegalStateException("thread " + thread.getName() + " did not stop");
                }
                return false;
            }
            try {
                thread.join(Math.min(left, pollMs));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return !thread.isAlive();
            }
        }
        return true;
    }
}
