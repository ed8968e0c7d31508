/*
 * Handles the response of a referral request and advances the referral state machine, with the
 * kind byte choosing how the response object is read. Kind 0 handles a submission result, and kind
 * 1 handles a new referrer value that may cross discount thresholds and post a notification. Other
 * kinds handle a value plus extra time credited to the subscription. Each branch calls fail on a
 * result code other than 1 and calls succeed after persisting the shared referral store.
 */
package unnamed;

import android.content.Intent;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.util.ArrayList;

public final class ResultHandler implements ResponseCallback {
    public final byte kind;
    public final ReferralState state;

    public ResultHandler(ReferralState referralState, byte kind) {
        this.kind = kind;
        this.state = referralState;
    }

    @Override
    public final void accept(Object obj) {
        byte kind = this.kind;
        ReferralState referralState = this.state;
        switch (kind) {
            case 0: {
                // Any code other than 1 fails the state and schedules a retry of the
                // SUBMIT_REFERRAL step with the flag false.
                if (((CodedException) obj).resultCode != 1) {
                    ReferralState initState = ReferralState.INIT_UID;
                    referralState.fail();
                    ReferralTracker referralTracker = ReferralTracker.INSTANCE;
                    ReferralState submitState = ReferralState.SUBMIT_REFERRAL;
                    referralTracker.getClass();
                    ReferralTracker.scheduleRetry(submitState, false);
                    return;
                }
                ReferralStore referralStore = BmApp.micConfig;
                // The enabled flag is persisted before succeed is called, so the stored config is
                // already updated when the state moves on.
                referralStore.enabled = true;
                referralStore.persist(BmApp.app);
                ReferralState initState = ReferralState.INIT_UID;
                referralState.succeed();
                return;
            }
            case 1: {
                TimestampValue timestampValue = (TimestampValue) obj;
                int status = timestampValue.resultCode;
                if (status != 1) {
                    // Status 2 also resets the local command router before the state fails.
                    if (status == 2) {
                        BmApp.app.commandRouter.resetLocal();
                    }
                    ReferralState initState = ReferralState.INIT_UID;
                    referralState.fail();
                    return;
                }
                // The old value is read before it is overwritten below, since the threshold check
                // compares old against new.
                long previousValue = BmApp.micConfig.referrerValue;
                Validate.isTrue(status == 1);
                long newValue = timestampValue.value;
                ReferralStore referralStore = BmApp.micConfig;
                referralStore.referrerValue = newValue;
                referralStore.lastUpdateMillis = System.currentTimeMillis();
                referralStore.persist(BmApp.app);
                // Notification is considered only when the value rose and the previous value was
                // not -1, so the first value stored never notifies.
                if (newValue > previousValue && previousValue != -1) {
                    ArrayList discounts = BmApp.micConfig.discounts;
                    int size = discounts.size();
                    int discountPercent = 0;
                    boolean reached = false;
                    // Each tier's first is a threshold and its second a percent. A tier counts if
                    // previous < threshold <= new, and a later matching tier overwrites an earlier
                    // one. For example, previous 2, new 5 and tiers (3,10),(5,30) give 30, while
                    // the same tiers listed as (5,30),(3,10) give 10.
                    for (int index = 0; index < size; index++) {
                        DiscountInfo discountInfo = (DiscountInfo) discounts.get(index);
                        if (previousValue < ((Integer) discountInfo.first).intValue() && newValue >= ((Integer) discountInfo.first).intValue()) {
                            discountPercent = ((Integer) discountInfo.second).intValue();
                            reached = true;
                        }
                    }
                    // A notification is posted only for a crossed tier of at least 30 percent and
                    // only while notification permission is held; its intent opens BmActivity with
                    // the discount action.
                    if (reached && discountPercent >= 30 && NotificationHelper.hasPostNotificationsPermission()) {
                        Intent intent = new Intent(BmApp.app, BmActivity.class);
                        intent.setAction("com.dortavan.dormi.action.discount-available");
                        NotificationHelper.postNotification(105, NotificationHelper.buildActivityNotification(NotificationChannelType.MISCELLANEOUS, intent, DrawableIds.ic_stat_discount, BmApp.app.getString(StringResourceIds.notification_title_discount), BmApp.app.getString(StringResourceIds.notification_detail_discount, Integer.valueOf(discountPercent)), BmApp.app.getString(StringResourceIds.notification_title_discount)).build());
                    }
                }
                ReferralState initState = ReferralState.INIT_UID;
                referralState.succeed();
                return;
            }
            default: {
                TimedResult timedResult = (TimedResult) obj;
                if (timedResult.resultCode != 1) {
                    ReferralState initState = ReferralState.INIT_UID;
                    referralState.fail();
                    return;
                }
                ReferralStore referralStore = BmApp.micConfig;
                // On success, the sequence number becomes the new referrer value, and the
                // timestamp field is taken as the extra milliseconds to credit.
                referralStore.referrerValue = timedResult.sequenceNumber;
                referralStore.lastUpdateMillis = System.currentTimeMillis();
                referralStore.persist(BmApp.app);
                SubscriptionManager subscriptionManager = BmApp.app.commandRouter;
                long extraMillis = timedResult.timestamp;
                SubscriptionStore subscriptionStore = subscriptionManager.store;
                // The subscription store must already be loaded; the write happens under its
                // cacheLock, and saving is scheduled afterwards outside the lock.
                Validate.isTrue(subscriptionStore.loaded);
                synchronized (subscriptionStore.cacheLock) {
                    subscriptionStore.putValue(AccountingKey.KEY_EXTRA_MS_REMAINING, extraMillis, false);
                }
                subscriptionStore.scheduleSave();
                AbstractCodedOutput subscription = subscriptionManager.subscription;
                // A trial subscription keeps an extraMsRemaining field, so it is refreshed from
                // the stored value and its status recomputed.
                if (subscription instanceof TrialSubscription) {
                    ((TrialSubscription) subscription).extraMsRemaining = (Long) subscriptionManager.store.getValue(AccountingKey.KEY_EXTRA_MS_REMAINING);
                    subscriptionManager.refreshStatus();
                }
                ReferralState initState = ReferralState.INIT_UID;
                referralState.succeed();
                return;
            }
        }
    }
}
