package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dortavan.dormi.BmApp;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread that starts its own {@link Looper}
 * and has a {@link Handler} referring to it.
 */
public final class WorkerThread extends Thread {
    /**
     * One counter shared by all prefixes, so numbers stay unique across workers.
     */
    public static final AtomicInteger threadCount = new AtomicInteger(0);

    // set by run()
    public volatile Handler handler;
    public final CountDownLatch readyLatch;

    public WorkerThread(final CountDownLatch countDownLatch, final String name) {
        super(name);
        // sets the BmApp class loader as context class loader of the creating thread
        Thread.currentThread().setContextClassLoader(BmApp.class.getClassLoader());
        this.readyLatch = countDownLatch;
    }

    /**
     * Returns once handler is set; if the wait is interrupted, the thread is returned anyway,
     * handler may still be null and the interrupt is not restored.
     */
    public static WorkerThread startWorker(final String namePrefix) {
        // block until looper is initialized
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // starts new thread and waits on ready latch
        final WorkerThread thread = new WorkerThread(countDownLatch, namePrefix + "-WorkerThread-" + threadCount.incrementAndGet());
        thread.start();
        try {
            thread.readyLatch.await();
        } catch (InterruptedException ignore) {
        }
        return thread;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper());
        // open latch
        readyLatch.countDown();
        // Blocks this thread until its looper quits.
        Looper.loop();
    }
}
