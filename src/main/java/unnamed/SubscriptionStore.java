/*
 * Keeps an in-memory cache of accounting values keyed by AccountingKey. The values are loaded from
 * the "accounting" shared preferences and written back in batches, and a server backup is
 * requested when they change. Messages run on the main handler's looper. Message 100, sent by the
 * constructor, loads every key, sets loaded and wakes threads blocked in awaitLoaded. Message 101,
 * sent by scheduleSave, first tries the backup and then writes the dirty keys. cacheLock guards
 * cache and dirtyKeys, while loadLock only signals that loading has finished.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class SubscriptionStore extends Handler implements ResultCallback3 {
    public static final Logger2 LOG = new Logger2(SubscriptionStore.class);
    /**
     * Once loaded, holds a value for every AccountingKey.
     */
    public final HashMap cache;
    public final Object cacheLock;
    /**
     * Keys changed since the last write to preferences.
     */
    public final HashSet dirtyKeys;
    /**
     * Set once the listener has been started, so later awaitLoaded calls return without taking the
     * lock.
     */
    public volatile boolean loadRequested;
    public volatile boolean loaded;
    public final Object loadLock;
    public final SubscriptionManager listener;
    public final PrefsRunnable resetRunnable;
    /**
     * Ensures listener.start runs at most once.
     */
    public boolean restoreStarted;
    public final LoggerHolder prefsStore = new LoggerHolder();
    public final PrefsRunnable saveRunnable = new PrefsRunnable(this, (byte) 1);

    public SubscriptionStore(SubscriptionManager subscriptionManager) {
        super(BmApp.mainHandler.getLooper());
        HashMap hashMap = new HashMap();
        this.cache = hashMap;
        this.cacheLock = new Object();
        this.dirtyKeys = new HashSet();
        this.loaded = false;
        this.loadLock = new Object();
        this.loadRequested = false;
        this.restoreStarted = false;
        this.resetRunnable = new PrefsRunnable(this, (byte) 2);
        this.listener = subscriptionManager;
        // Queues the preference load; no value is readable until this message is handled.
        sendEmptyMessage(100);
        ServiceLocator.registerListener(this, true);
    }

    public final Object getValueLoaded(AccountingKey key) {
        Object value;
        synchronized (this.cacheLock) {
            // Requires loading to be finished; unlike getValue, this does not wait.
            Validate.isTrue(this.loaded);
            value = this.cache.get(key);
        }
        return value;
    }

    @Override
    public final void handleMessage(Message message) {
        HashMap changes;
        int what = message.what;
        if (what != 100) {
            if (what == 101) {
                synchronized (this.cacheLock) {
                    // The backup attempt runs before the write; restoreFromServer takes cacheLock
                    // again, which Java's reentrant monitors allow.
                    restoreFromServer();
                    if (this.dirtyKeys.isEmpty()) {
                        return;
                    }
                    // Copies the dirty values, keyed by their preference names, under the lock so
                    // the preference edit can run outside it.
                    HashMap snapshot = new HashMap();
                    Iterator it = this.dirtyKeys.iterator();
                    while (it.hasNext()) {
                        AccountingKey key = (AccountingKey) it.next();
                        snapshot.put(key.prefKey, this.cache.get(key));
                    }
                    this.dirtyKeys.clear();
                    changes = snapshot;
                }
                SharedPreferences.Editor edit = BmApp.app.getSharedPreferences("accounting", 0).edit();
                for (Map.Entry entry : (Iterable<Map.Entry>) changes.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Boolean) {
                        edit.putBoolean((String) entry.getKey(), ((Boolean) value).booleanValue());
                    } else if (value instanceof Long) {
                        edit.putLong((String) entry.getKey(), ((Long) value).longValue());
                    } else {
                        // Only Boolean and Long values can be stored.
                        Validate.illegalState("unsupported pref type: " + value + ", " + value.getClass());
                    }
                }
                edit.apply();
                return;
            }
            super.handleMessage(message);
            return;
        }
        HashMap stored = new HashMap();
        SharedPreferences sharedPreferences = BmApp.app.getSharedPreferences("accounting", 0);
        LoggerHolder.LOG.log("loadPrefs = " + TextUtils.join(",", sharedPreferences.getAll().entrySet()));
        stored.putAll(sharedPreferences.getAll());
        synchronized (this.cacheLock) {
            this.cache.clear();
            this.dirtyKeys.clear();
            for (AccountingKey key : AccountingKey.values()) {
                Object value = stored.get(key.prefKey);
                // Missing keys get their defaults and are marked dirty so the defaults are
                // persisted; on a first run with empty preferences every key is dirty and one save
                // is scheduled.
                if (value == null) {
                    value = key.defaultValue();
                    this.dirtyKeys.add(key);
                }
                this.cache.put(key, value);
            }
            if (!this.dirtyKeys.isEmpty()) {
                scheduleSave();
            }
            // loaded is set only after the cache is full and while cacheLock is held, so readers
            // never see a partial cache.
            this.loaded = true;
        }
        synchronized (this.loadLock) {
            // Wakes the threads blocked in awaitLoaded, then posts the type-0 runnable to the UI
            // handler.
            this.loadLock.notifyAll();
            BmApp.uiHandler.post(new PrefsRunnable(this, (byte) 0));
        }
    }

    public final void restoreFromServer() {
        long freeMs;
        long extraMs;
        long lastRenewal;
        // Must run on the main handler's looper.
        Validate.isTrue(Looper.myLooper() == BmApp.mainHandler.getLooper());
        synchronized (this.cacheLock) {
            AccountingKey restoredKey = AccountingKey.KEY_SERVER_DATA_RESTORED;
            if (!((Boolean) getValueLoaded(restoredKey)).booleanValue()) {
                return;
            }
            Boolean restored = (Boolean) getValueLoaded(restoredKey);
            Boolean backupRequired = (Boolean) getValueLoaded(AccountingKey.KEY_SERVER_BACKUP_REQUIRED);
            // A backup is sent only when five conditions hold: server data restored, backup
            // required, interfaces present, backup allowed by settings, and an account configured.
            if (!(restored.booleanValue() && backupRequired.booleanValue() && BmApp.app.appExecutor.currentInterfaceSet.hasInterfaces() && BmApp.settings.isBackupAllowed() && BmApp.micConfig.hasAccount())) {
                return;
            }
            ContentInfoWrapper keyProvider = BmApp.app.keyProvider;
            boolean slotEmpty;
            synchronized (keyProvider) {
                slotEmpty = ((Long[]) keyProvider.target)[ProtoUtil.slotIndex(4)] == null;
            }
            // send only while no request is pending in this slot
            if (!slotEmpty) {
                // Returns early while slot 4 of the key provider already holds a value.
                return;
            }
            // The three values are read under the lock, and the request is sent after it is
            // released.
            freeMs = ((Long) getValueLoaded(AccountingKey.KEY_FREE_MS_REMAINING)).longValue();
            extraMs = ((Long) getValueLoaded(AccountingKey.KEY_EXTRA_MS_REMAINING)).longValue();
            lastRenewal = ((Long) getValueLoaded(AccountingKey.KEY_LAST_RENEWAL_DATE)).longValue();
        }
        // The callback receives the same three values that are sent in the request.
        BackupResultCallback callback = new BackupResultCallback(this, freeMs, extraMs, lastRenewal);
        ContentInfoWrapper keyProvider = BmApp.app.keyProvider;
        String accountId = BmApp.micConfig.getAccountId();
        keyProvider.sendRequest(new RenewalEntry(accountId, freeMs, extraMs, lastRenewal), callback);
    }

    public final void scheduleSave() {
        // Clearing any pending 101 first merges repeated saves: calls at 0 s and 1.5 s lead to a
        // single write at 3.5 s.
        removeMessages(101);
        sendEmptyMessageDelayed(101, 2000L);
    }

    public final void updateFromSubscription(TrialSubscription trialSubscription, boolean updateRenewalDate) {
        Validate.isTrue(this.loaded);
        synchronized (this.cacheLock) {
            // markBackup is true, so each changed value also sets backup-required once server data
            // has been restored.
            putValue(AccountingKey.KEY_FREE_MS_REMAINING, Long.valueOf(trialSubscription.freeMsRemaining), true);
            putValue(AccountingKey.KEY_EXTRA_MS_REMAINING, Long.valueOf(trialSubscription.extraMsRemaining), true);
            if (updateRenewalDate) {
                // The renewal date is updated only on request and is stored as epoch milliseconds.
                putValue(AccountingKey.KEY_LAST_RENEWAL_DATE, Long.valueOf(trialSubscription.renewalDate.getTimeInMillis()), true);
            }
        }
        scheduleSave();
    }

    /**
     * Blocks until the load has run, which happens on the main looper, so calling this on that
     * thread before loading finishes would never return.
     */
    public final void awaitLoaded() {
        if (this.loadRequested) {
            return;
        }
        synchronized (this.loadLock) {
            // The loop re-checks loaded after every wakeup; interrupts are ignored and waiting
            // goes on.
            while (!this.loaded) {
                try {
                    this.loadLock.wait();
                } catch (InterruptedException ignored) {
                }
            }
            // The first caller after the load starts the listener and sets loadRequested, so later
            // callers take the fast path.
            if (!this.restoreStarted) {
                this.restoreStarted = true;
                this.listener.start();
                this.loadRequested = true;
            }
        }
    }

    public final Object getValue(AccountingKey key) {
        awaitLoaded();
        return getValueLoaded(key);
    }

    @Override
    public final void onResult(InterfaceAddressSet interfaceAddressSet) {
        // Once loaded, each result that has interfaces posts saveRunnable 5 seconds later.
        if (this.loaded && interfaceAddressSet.hasInterfaces()) {
            BmApp.mainHandler.postDelayed(this.saveRunnable, 5000L);
        }
    }

    public final void putValue(AccountingKey key, Object value, boolean markBackup) {
        Validate.notNull(value);
        synchronized (this.cacheLock) {
            Validate.isTrue(this.loaded);
            // An equal value changes nothing: no dirty key and no backup flag. This method never
            // schedules a save, so callers must call scheduleSave.
            if (!value.equals(this.cache.get(key))) {
                this.cache.put(key, value);
                this.dirtyKeys.add(key);
                if (((Boolean) getValueLoaded(AccountingKey.KEY_SERVER_DATA_RESTORED)).booleanValue() && markBackup) {
                    // The nested call passes false, so setting the backup flag does not trigger
                    // itself again.
                    putValue(AccountingKey.KEY_SERVER_BACKUP_REQUIRED, Boolean.TRUE, false);
                }
            }
        }
    }
}
