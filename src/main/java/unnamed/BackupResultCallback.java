package unnamed;

/**
 * Receives the server's answer to a backup of the allowance values. When the server took them
 * and they have not changed since, no backup is required any more; otherwise the flag stays set
 * and the backup is sent again later.
 */
public final class BackupResultCallback implements ValueCallback {
    public final SubscriptionStore store;
    public final long freeMs;
    public final long extraMs;
    public final long lastRenewal;

    public BackupResultCallback(SubscriptionStore store, long freeMs, long extraMs, long lastRenewal) {
        this.store = store;
        this.freeMs = freeMs;
        this.extraMs = extraMs;
        this.lastRenewal = lastRenewal;
    }

    @Override
    public final void accept(Object obj) {
        ApiResult result = (ApiResult) obj;
        if (result.resultCode != 1) {
            SubscriptionStore.LOG.d("backup failed: " + result);
            return;
        }
        synchronized (store.cacheLock) {
            // Values changed while the request was out need another backup.
            if (((Long) store.getValueLoaded(AccountingKey.KEY_FREE_MS_REMAINING)) == freeMs
                    && ((Long) store.getValueLoaded(AccountingKey.KEY_EXTRA_MS_REMAINING)) == extraMs
                    && ((Long) store.getValueLoaded(AccountingKey.KEY_LAST_RENEWAL_DATE)) == lastRenewal) {
                store.putValue(AccountingKey.KEY_SERVER_BACKUP_REQUIRED, Boolean.FALSE, false);
            }
        }
        store.scheduleSave();
    }
}
