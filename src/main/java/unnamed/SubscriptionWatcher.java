package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Checks the subscription state once an hour while the app runs: once the manager is started,
 * the allowance is read again (a used-up allowance is written back to the store) and the status
 * flags follow it. lastCheckedMs records the last check.
 */
public final class SubscriptionWatcher implements Runnable {
    public static final long CHECK_INTERVAL_MS = 3600000L;

    public final SubscriptionManager manager;

    public SubscriptionWatcher(SubscriptionManager manager) {
        this.manager = manager;
        BmApp.uiHandler.postDelayed(this, CHECK_INTERVAL_MS);
    }

    @Override
    public final void run() {
        if (manager.initialized) {
            manager.lastCheckedMs = System.currentTimeMillis();
            manager.refreshStatus();
        }
        BmApp.uiHandler.postDelayed(this, CHECK_INTERVAL_MS);
    }
}
