package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingManager;
import unnamed.PurchaseStatus;
import unnamed.ReferralState;
import unnamed.ScreenId;
import unnamed.StringResourceIds;
import unnamed.TrialSubscription;
import unnamed.UiIds;

/**
 * The privacy screen shows the error state while there is no uid, and follows a state change
 * while shown. The licence check that the uid needs (refresh) ends refused, so no uid comes; an
 * hour of free allowance reads as free with allowance, never as purchased.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyScreenJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void privacyScreenFollowsStateAndChecksStayInForce() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();

        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_privacy));
        idle();
        assertEquals(ScreenId.PRIVACY, activity.currentScreen);
        TextView mainText = activity.findViewById(UiIds.tv_privacy_main);
        assertEquals(activity.getString(StringResourceIds.rew_uid_error), mainText.getText().toString());

        BmApp.micConfig.enabled = true; // the referral program is on for this user
        assertTrue(shadowOf(activity).clickMenuItem(UiIds.action_refresh));
        idle();
        assertEquals(0, ReferralState.INIT_UID.status);
        assertFalse(BmApp.micConfig.hasUid());

        BmApp.app.commandRouter.setPending();
        idle();
        assertEquals(activity.getString(StringResourceIds.privacy_policy_op_pending), mainText.getText().toString());

        Calendar now = Calendar.getInstance();
        BmApp.app.commandRouter.subscription = new TrialSubscription(now, now, 3600000L, 0L);
        BmApp.app.commandRouter.refreshStatus();
        assertEquals(PurchaseStatus.FREE_WITH_ALLOWANCE, BillingManager.provider.getStore());
        assertFalse(BmApp.settings.getPreferences().getBoolean("alphabet_status", false));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
