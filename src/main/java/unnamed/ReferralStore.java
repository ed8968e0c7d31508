package unnamed;

import android.content.Context;

import com.dortavan.dormi.BmApp;

import java.util.ArrayList;

/**
 * The user's cloud identity and referral state ("mic config"), kept in the preferences file
 * MIC_CONF_PARAMS: the uid (M0A), whether the install came through a referral (M0B), whether the
 * referral program is on for this user (M0C), the account id (M2C), the time of the last update
 * from the server (M5C) and the number of referrals counted there (M6C, -1 before the first
 * count). M1C, M3C and M4C are kept as read. The referral discounts (M7C) are pairs of a referral
 * count threshold and the discount percent reached there, in rising order.
 */
public final class ReferralStore {
    /** The M7C default: no referral discounts until the server sends a table. */
    public static final String DEFAULT_M7C = "";

    public String uid;
    public boolean installReferred;
    public boolean enabled;
    /** M1C: a new user, as the diagnostics report it ("new"/"old" referred user). */
    public boolean m1c;
    public String accountId;
    /** M3C: a new user who was not referred (diagnostics "referred": "no"). */
    public boolean m3c;
    /** M4C: the uid of the referrer, as the diagnostics report it. */
    public String m4c;
    public long lastUpdateMillis;
    public long referrerValue = -1;
    public ArrayList<DiscountInfo> discounts = new ArrayList<>();

    /** Set when the stored values must be synced with the server again. */
    public boolean dirty;
    /** Whether a network is up, as last reported to the registered CallbackDispatcher. */
    public boolean available;

    public final String getUid() {
        return uid;
    }

    public final boolean hasUid() {
        return uid != null;
    }

    public final boolean isRegistered() {
        return uid != null;
    }

    public final String getAccountId() {
        return accountId;
    }

    public final boolean hasAccount() {
        return accountId != null;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Registered and online, so a sync can run now. */
    public final boolean isReady() {
        return uid != null && available;
    }

    public final boolean shouldSync() {
        // Due when marked, or when the server never sent an update.
        return dirty || lastUpdateMillis == 0;
    }

    /** Marks the values for a sync and runs it now if possible. */
    public final void refresh() {
        dirty = true;
        if (available) {
            onAvailable();
        }
    }

    /** Called once the stored values are loaded. */
    public final void start() {
        if (available) {
            onAvailable();
        }
    }

    /** The network came up: a due sync runs, if the terms allow it. */
    public final void onAvailable() {
        if (uid != null && shouldSync() && BmApp.settings.termsConsiderForConsent) {
            dirty = false;
            BmApp.app.commandRouter.requestSync();
        }
    }

    public final int getReferralCount() {
        return referrerValue < 0 ? 0 : (int) referrerValue;
    }

    /** The discount percent reached by the referrals so far, 0 below the first threshold. */
    public final int getReferralDiscount() {
        final int count = getReferralCount();
        int percent = 0;
        for (DiscountInfo step : discounts) {
            if (count >= (Integer) step.first) {
                percent = (Integer) step.second;
            }
        }
        return percent;
    }

    /** The discount reached so far: first is the percent, second the threshold it was reached at. */
    public final DiscountInfo getDiscount() {
        final int count = getReferralCount();
        DiscountInfo reached = new DiscountInfo(0, 0);
        for (DiscountInfo step : discounts) {
            if (count >= (Integer) step.first) {
                reached = new DiscountInfo(step.second, step.first);
            }
        }
        return reached;
    }

    /**
     * The next step: first is the number of referrals still missing, second the percent it
     * gives. First is -1 when the highest step is reached.
     */
    public final DiscountInfo getDiscountInfo() {
        final int count = getReferralCount();
        for (DiscountInfo step : discounts) {
            final int threshold = (Integer) step.first;
            if (count < threshold) {
                return new DiscountInfo(threshold - count, step.second);
            }
        }
        return new DiscountInfo(-1, getReferralDiscount());
    }

    /** Writes the values back to MIC_CONF_PARAMS. */
    public final void persist(Context context) {
        context.getSharedPreferences("MIC_CONF_PARAMS", 0).edit()
                .putString("M0A", uid)
                .putBoolean("M0B", installReferred)
                .putBoolean("M0C", enabled)
                .putBoolean("M1C", m1c)
                .putString("M2C", accountId)
                .putBoolean("M3C", m3c)
                .putString("M4C", m4c)
                .putLong("M5C", lastUpdateMillis)
                .putLong("M6C", referrerValue)
                .apply();
    }
}
