package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConsentState;
import unnamed.RewardsBillingFragment;
import unnamed.RewardsFragment;
import unnamed.StringResourceIds;
import unnamed.UiIds;

/**
 * On the billing screen the footer shows the remaining free monitoring time; an unpaid
 * install without an allowance shows "0:00" (not "unlimited", not the "--" placeholder). Once
 * consent is given, the pager's first page is the rewards page with the referral count.
 */
@RunWith(RobolectricTestRunner.class)
public class RemainingTimeFooterTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void footerShowsNoRemainingTimeWithoutAllowance() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();

        BmApp.app.commandRouter.state = ConsentState.CONSENT_GIVEN;
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_billing));
        idle();
        TextView footer = activity.findViewById(UiIds.tv_remaining_time);
        assertEquals(activity.getString(StringResourceIds.rew_remaining_unit, "0:00"), footer.getText().toString());

        // with consent given, the first page is the rewards page with the referral count
        RewardsFragment rewards = ((RewardsBillingFragment) activity.l0().findByTag("REWARDS_AND_BILLING_PAGER")).rewardsFragment;
        assertEquals("0", rewards.countText.getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
