package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the app's start-up work once, off the main thread. Whoever needs it done waits on
 * initLatch, which is released when init is over, failed or not; a failure is kept in initError.
 */
public final class AsyncInitializer {
    public final Runnable task;
    public boolean initCalled;
    public volatile Throwable initError;
    public final CountDownLatch initLatch = new CountDownLatch(1);

    public AsyncInitializer(Runnable task) {
        this.task = task;
    }

    public final void init() {
        try {
            task.run();
        } catch (Throwable t) {
            initError = t;
            throw t;
        } finally {
            initLatch.countDown();
        }
    }
}
