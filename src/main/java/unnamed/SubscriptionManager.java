/*
 * Keeps the in-memory subscription allowance and the consent and sync state. start builds a
 * TrialSubscription from values persisted in the store when a uid and consent exist. Otherwise it
 * builds a NoUsageAllowance dated from the first install, and then it derives the consent state.
 * requestSync marks the state PENDING and enqueues an update-check request with syncCallback.
 * applyServerData writes server values into the store under its cache lock, rebuilds the
 * subscription from them and refreshes status. Every change of state is published through
 * ListenerRegistry.addListener.
 */
package unnamed;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.util.Calendar;

/**
 * Keeps the app subscription state and the user's upload consent state.
 */
public final class SubscriptionManager implements ServiceCallback2 {
    public static final Logger2 LOG = new Logger2(SubscriptionManager.class);

    /**
     * Null until updateConsent first runs; PENDING while a sync is in flight, which stops
     * requestSync from sending a second request.
     */
    public ConsentState state;
    public String uid;
    /**
     * Reset to null each time the state enters PENDING.
     */
    public Long cachedTime;
    public final PolicyAcceptHandler syncCallback = new PolicyAcceptHandler(this);
    public final ChildController dispatcher = new ChildController(this, (byte) 2);
    /**
     * Until start sets this, ensureStore blocks on store.awaitLoaded.
     */
    public boolean initialized = false;

    public AbstractCodedOutput subscription = null;
    public long lastCheckedMs = 0L;
    public final SubscriptionStore store = new SubscriptionStore(this);

    /** Subscription details of the last successful sync, as the server sent them. */
    public Object details;

    public SubscriptionManager() {
        new SubscriptionWatcher(this);
        ServiceLocator.register(this, true);
    }

    /**
     * Loads the stored subscription, or falls back to no usage allowance when there is no uid or no consent.
     */
    public final void start() {
        // start may run only once; a second call fails Validate.isFalse.
        Validate.isFalse(initialized);
        ReferralStore mc = BmApp.micConfig;

        if (mc.hasUid() && BmApp.settings.hasConsent()) {
            loadSubscription();
        } else {
            // The stored value is unboxed by setTimeInMillis, so a missing first-install date
            // would throw NullPointerException.
            Long firstInstallDate = (Long) store.getValue(AccountingKey.KEY_FIRST_INSTALL_DATE);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(firstInstallDate);
            subscription = new NoUsageAllowance(cal, (byte) 5);
        }

        // This is set before updateConsent, so getSubscription, reached through refreshStatus, no
        // longer waits on the store.
        initialized = true;
        updateConsent();
        ((LifecycleListener) ServiceLocator.get(LifecycleListener.class)).onRelease();
    }

    public final AbstractCodedOutput getSubscription() {
        ensureStore();

        // A finished subscription has its values written back to the store on every call, not only
        // once.
        if (subscription.isDone()) {
            final TrialSubscription sub = (TrialSubscription) subscription;
            store.updateFromSubscription(sub, true);
        }

        return subscription;
    }

    public final void resetLocal() {
        final SubscriptionStore ss = store;
        // The store must already be loaded; the remaining times are zeroed and both server flags
        // cleared in one locked block, and saving is scheduled after the lock is released.
        Validate.isTrue(ss.loaded);
        synchronized (ss.cacheLock) {
            ss.putValue(AccountingKey.KEY_FREE_MS_REMAINING, 0L, false);
            ss.putValue(AccountingKey.KEY_EXTRA_MS_REMAINING, 0L, false);

            final AccountingKey skis = AccountingKey.KEY_SERVER_DATA_RESTORED;
            ss.putValue(skis, Boolean.FALSE, false);
            ss.putValue(AccountingKey.KEY_SERVER_BACKUP_REQUIRED, Boolean.FALSE, false);
        }

        ss.scheduleSave();

        Long firstInstallDate = (Long) store.getValue(AccountingKey.KEY_FIRST_INSTALL_DATE);
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(firstInstallDate);
        // After the reset the allowance is rebuilt from the first-install date alone, and
        // refreshStatus then publishes it.
        subscription = new NoUsageAllowance(startDate, (byte) 5);

        refreshStatus();
    }

    public final void refreshStatus() {
        final AppSettings as = BmApp.settings;
        boolean act = getSubscription().isCancellable();
        // The preference is written only when the cancellable flag actually changes.
        if (as.alphabetStatus2 != act) {
            as.alphabetStatus2 = act;
            as.getPreferences().edit().putBoolean("alphabet_status2", as.alphabetStatus2).apply();
        }

        ((LifecycleListener) ServiceLocator.get(LifecycleListener.class)).onReady();
    }

    public final void requestSync() {
        // A sync that is already pending is not sent again.
        if (state == ConsentState.PENDING) {
            return;
        }

        ensureStore();
        setPending();

        final UpdateCheckRequest urs = new UpdateCheckRequest(BmApp.micConfig.getUid(), true);
        BmApp.app.apiClient.enqueue(urs, syncCallback);
    }

    public final void setError(String uid, String info) {
        final String message = "URS: error=".concat(info);
        LOG.d(message);
        // A repeated error for the same uid is logged but not published again.
        if ((state == ConsentState.ERROR) && (uid.equals(this.uid))) {
            return;
        }

        this.uid = uid;
        state = ConsentState.ERROR;
        ((ListenerRegistry) ServiceLocator.get(ListenerRegistry.class)).addListener(state);
    }

    public final void loadSubscription() {
        final SubscriptionStore cs = this.store;
        Long firstInstallDate = (Long) cs.getValue(AccountingKey.KEY_FIRST_INSTALL_DATE);
        Calendar startingDate = Calendar.getInstance();
        startingDate.setTimeInMillis(firstInstallDate);

        Long lastRenewalDate = (Long) cs.getValue(AccountingKey.KEY_LAST_RENEWAL_DATE);
        Calendar lastRenew = Calendar.getInstance();
        lastRenew.setTimeInMillis(lastRenewalDate);

        long f = (Long) cs.getValue(AccountingKey.KEY_FREE_MS_REMAINING);
        long p = (Long) cs.getValue(AccountingKey.KEY_EXTRA_MS_REMAINING);
        TrialSubscription subscription = new TrialSubscription(startingDate, lastRenew, f, p);
        if (subscription.isDone()) {
            cs.updateFromSubscription(subscription, true);
        }

        this.subscription = subscription;
    }

    public final void setPending() {
        // Idempotent: entering PENDING twice publishes only once.
        if (state == ConsentState.PENDING) {
            return;
        }
        state = ConsentState.PENDING;
        cachedTime = null;
        ((ListenerRegistry) ServiceLocator.get(ListenerRegistry.class)).addListener(state);
    }

    public final void ensureStore() {
        if (!initialized) {
            store.awaitLoaded();
        }
    }

    public final void updateConsent() {
        ConsentState next;
        ConsentState old = state;

        ReferralStore mc = BmApp.micConfig;
        // Without a uid the state becomes ERROR, with the rew_uid_error text passed as the uid,
        // the allowance falls back to NoUsageAllowance, and the user's consent choice is not read.
        if (!mc.hasUid()) {
            String errStr = BmApp.app.getString(StringResourceIds.rew_uid_error);
            setError(errStr, "has no uid");

            Long firstInstallDate = (Long) store.getValue(AccountingKey.KEY_FIRST_INSTALL_DATE);
            Calendar startDate = Calendar.getInstance();
            startDate.setTimeInMillis(firstInstallDate);
            this.subscription = new NoUsageAllowance(startDate, (byte) 5);
            refreshStatus();
            return;
        }

        // Ordinal 0 gives CONSENT_GIVEN and 1 gives CONSENT_NOT_GIVEN; 2 defers to
        // settings.hasConsent, so ordinal 2 with no consent yields CONSENT_UNKNOWN. Any other
        // ordinal throws IncompatibleClassChangeError.
        final int choice = EnumUtil.ordinal(BmApp.settings.uidConsent);
        switch (choice) {
            case 0:
                next = ConsentState.CONSENT_GIVEN;
                break;
            case 1:
                next = ConsentState.CONSENT_NOT_GIVEN;
                break;
            case 2:
                next = BmApp.settings.hasConsent() ? ConsentState.CONSENT_GIVEN : ConsentState.CONSENT_UNKNOWN;
                break;
            default:
                throw new IncompatibleClassChangeError();
        }

        // An unchanged state publishes nothing and keeps uid.
        if (old == next) {
            // all the same about user choice and upload uid
            return;
        }

        // Once the state moves to a consent value, the error uid kept by setError is dropped.
        uid = null;
        state = next;
        ((ListenerRegistry) ServiceLocator.get(ListenerRegistry.class)).addListener(state);
    }

    /** A sync found the premium status newly active: the session hears of the change. */
    public final void onActivated(final LicenseResult result) {
        ((SessionManager3) ServiceLocator.get(SessionManager3.class)).onPremiumChanged();
    }

    /** A sync found the premium status no longer active. */
    public final void onDeactivated() {
        ((SessionManager3) ServiceLocator.get(SessionManager3.class)).onPremiumChanged();
    }

    /** A sync succeeded: the state leaves PENDING for the user's consent state. */
    public final void onCompleted() {
        updateConsent();
    }

    // ServiceCallback2

    @Override
    public final void onShutdown() {
        // This callback only requests a sync, which is skipped while one is pending.
        requestSync();
    }

    public final void applyServerData(LicenseResult sd) {
        final SubscriptionStore ss = this.store;

        // 0. store server data & mark as restored
        sd.checkLoaded();
        // checkLoaded runs before each field read from the server result.
        final long freeTime = sd.freeMs;
        sd.checkLoaded();
        final long extraTime = sd.extraMs;
        sd.checkLoaded();
        final long installTimestamp = sd.firstInstallDate;
        sd.checkLoaded();
        final long lastRenewTimestamp = sd.lastRenewalDate;

        // Writing requires a loaded store; all six values change together under cacheLock.
        Validate.isTrue(ss.loaded);
        synchronized (ss.cacheLock) {
            ss.putValue(AccountingKey.KEY_FREE_MS_REMAINING, freeTime, false);
            ss.putValue(AccountingKey.KEY_EXTRA_MS_REMAINING, extraTime, false);
            ss.putValue(AccountingKey.KEY_FIRST_INSTALL_DATE, installTimestamp, false);
            ss.putValue(AccountingKey.KEY_LAST_RENEWAL_DATE, lastRenewTimestamp, false);

            final AccountingKey skis = AccountingKey.KEY_SERVER_DATA_RESTORED;
            ss.putValue(skis, Boolean.TRUE, false);
            ss.putValue(AccountingKey.KEY_SERVER_BACKUP_REQUIRED, Boolean.FALSE, false);
        }
        // Saving is scheduled outside the lock, and loadSubscription below reads back the values
        // just written.
        ss.scheduleSave();

        // 1. restore in-memory data
        loadSubscription();

        // 2. exec tasks depending on it
        refreshStatus();
    }
}
