/*
 * Thread factory that lets the default executor factory create each thread, then renames it with a
 * fixed prefix and a counter that starts at 1.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayBillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCounter;

    public PlayBillingThreadFactory(BillingClient billingClient) {
        AtomicInteger atomicInteger = new AtomicInteger(1);
        this.threadCounter = atomicInteger;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        // getAndIncrement gives each call a distinct number even under concurrent calls, so the
        // first thread ends in -1 and the next in -2.
        String name = "PlayBillingLibrary-" + this.threadCounter.getAndIncrement();
        newThread.setName(name);
        return newThread;
    }
}
