package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Asks the network monitor to rescan the interfaces after a send error, from any thread. While a
 * request waits on the main thread, further requests are dropped.
 */
public final class UpdateThrottle {
    private static final UpdateThrottle instance = new UpdateThrottle();

    /** Set while a request is posted; cleared on the main thread once it has run. */
    public volatile boolean updatePosted;

    private UpdateThrottle() {
    }

    public static void postThrottledUpdate() {
        final UpdateThrottle throttle = instance;
        synchronized (throttle) {
            if (throttle.updatePosted) {
                return;
            }
            throttle.updatePosted = true;
        }
        BmApp.mainHandler.post(() -> {
            final TaskExecutor monitor = BmApp.app.appExecutor;
            if (monitor != null) {
                monitor.refreshState();
            }
        });
        BmApp.mainHandler.post(new DispatchRunnable2(throttle, (byte) 4));
    }
}
