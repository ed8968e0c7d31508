package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Runs the steps of the rewards program (ReferralState): the uid comes from a Play licensing
 * check, the install referral is read from the Play Store and sent to the server ("bmr"), and
 * referrals are spent for extra monitoring time ("bmu"). A step that fails on the server is
 * retried later with a growing delay.
 */
public final class ReferralTracker {
    public static final ReferralTracker INSTANCE = new ReferralTracker();
    public static final Logger2 LOG = new Logger2(ReferralTracker.class);

    /** Install referrers of the referral links start with this; the rest is the referral code. */
    public static final String REFERRER_PREFIX = "BM_REF_";
    /** The retry delay is RETRY_BASE_DELAY << backoffShift, at most one day. */
    public static final long RETRY_BASE_DELAY = 5000L;

    /** The referral code of this install, null when none was read. */
    public static String referralCode;
    public static int backoffShift = 0;

    /** The licence checker of the check in progress, null between checks. */
    public LicensingConnection store;

    /**
     * Keeps the referral code of a referral link's install referrer and marks the install as
     * referred; other referrers are ignored.
     */
    public static void handleReferral(String referrer) {
        if (referrer == null || !referrer.startsWith(REFERRER_PREFIX)) {
            LOG.d("not a referral install: " + referrer);
            return;
        }
        referralCode = referrer.substring(REFERRER_PREFIX.length());
        ReferralStore config = BmApp.micConfig;
        config.installReferred = true;
        config.persist(BmApp.app);
    }

    /**
     * Starts a step, unless it is already under way. userRequested is true when the user asked
     * for it (the subscription is then synced after the uid was obtained).
     */
    public static void onReferralEvent(ReferralState state, boolean userRequested) {
        if (state.status == 1 || state.status == 3) {
            return;
        }
        state.status = 1;
        ReferralStore config = BmApp.micConfig;
        switch (state) {
            case INIT_UID:
                if (config.hasUid()) {
                    state.succeed();
                } else {
                    INSTANCE.checkLicense(state, userRequested);
                }
                return;
            case SUBMIT_REFERRAL:
                // The referral is sent with the uid; without one the uid is obtained first.
                if (!config.hasUid()) {
                    state.fail();
                    onReferralEvent(ReferralState.INIT_UID, false);
                    return;
                }
                if (referralCode == null) {
                    state.status = 3;
                    InstallReferrerService.startConnection(
                            new StateHolder(INSTANCE, new ServiceLocatorProvider(BmApp.app, null, null), state));
                    return;
                }
                submitReferral(state);
                return;
            default:
                if (!config.hasUid()) {
                    state.fail();
                    return;
                }
                BmApp.app.apiClient.enqueue(new ReferralsSpentRequest(config.getUid(), state.amount),
                        new ResultHandler(state, (byte) 2));
        }
    }

    /** Sends the referral code to the server; without one the step is done. */
    public static void submitReferral(ReferralState state) {
        if (referralCode == null) {
            state.succeed();
            return;
        }
        BmApp.app.apiClient.enqueue(new SecretRequest(BmApp.micConfig.getUid(), referralCode),
                new ResultHandler(state, (byte) 0));
    }

    /** A step is done: a referral waiting for the uid is sent now. */
    public static void onStepDone(ReferralState state) {
        backoffShift = 0;
        if (state == ReferralState.INIT_UID && referralCode != null
                && ReferralState.SUBMIT_REFERRAL.status == 0) {
            onReferralEvent(ReferralState.SUBMIT_REFERRAL, false);
        }
    }

    /**
     * Starts the step again later: after 5 s, 20 s, 80 s and so on, at most one day apart.
     */
    public static void scheduleRetry(final ReferralState state, final boolean userRequested) {
        long delay = RETRY_BASE_DELAY << backoffShift;
        if (delay <= 86400000L) {
            backoffShift += 2;
        } else {
            delay = 86400000L;
        }
        BmApp.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onReferralEvent(state, userRequested);
            }
        }, delay);
    }

    /**
     * Runs the Play licensing check that the uid needs. Its end (DispatchTask2) drops the checker
     * and passes or fails the step.
     */
    public final void checkLicense(ReferralState state, boolean userRequested) {
        if (store == null) {
            store = new LicensingConnection(BmApp.app);
        }
        store.checkAccess(new PendingCheck(new DispatchTask2((byte) 1, this, state, userRequested)));
    }
}
