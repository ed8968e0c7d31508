/*
 * Creates one ReferralTaskSchedulerImpl reflectively when the class loads. If construction fails,
 * the error is logged and instance stays null, so callers must check for null.
 */
package unnamed;

import com.dortavan.dormi.referrals.ReferralTaskSchedulerImpl;

public abstract class ReferralSchedulerHolder {

    public static final ReferralTaskSchedulerImpl instance;
    static {
        ReferralTaskSchedulerImpl instance_ = null;
        try {
            instance_ = ReferralTaskSchedulerImpl.class.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Logger3.error("ReferralTaskSchedulerImpl not found for this flavor", e);
        }
        instance = instance_;
    }

}
