package unnamed;

/**
 * Work that SubscriptionStore posts to the main thread. Kind 0 runs once the preferences are
 * loaded and starts the subscription manager, kind 1 retries the server backup when the network
 * is back, and any other kind resets the local allowance.
 */
public final class PrefsRunnable implements Runnable {
    public final SubscriptionStore store;
    public final byte kind;

    public PrefsRunnable(SubscriptionStore store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                store.awaitLoaded();
                return;
            case 1:
                synchronized (store.cacheLock) {
                    store.restoreFromServer();
                }
                return;
            default:
                store.listener.resetLocal();
        }
    }
}
