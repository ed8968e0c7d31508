package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dortavan.dormi.AppStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingManager;
import unnamed.PurchaseStatus;
import unnamed.ScreenId;
import unnamed.StringResourceIds;
import unnamed.UiIds;

/**
 * The open-billing deep link opens the rewards/billing pager; Play Billing is unavailable in
 * this build, so the billing tab shows the connect error instead of products and nothing is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingScreenTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void billingScreenShowsConnectErrorWhenPlayBillingIsUnavailable() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();

        activity = Robolectric.buildActivity(BmActivity.class,
                new Intent("com.dortavan.dormi.action.open-billing")).setup().get();
        idle();
        assertEquals(ScreenId.BILLING, activity.currentScreen);
        ViewPager pager = activity.findViewById(UiIds.id_rewards_and_billing_pager);
        assertNotNull(pager);
        pager.setCurrentItem(1);
        idle();

        TextView status = activity.findViewById(UiIds.tv_billing_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(activity.getString(StringResourceIds.iab_connect_error), status.getText().toString());
        assertEquals(View.GONE, activity.findViewById(UiIds.tv_billing_items).getVisibility());
        assertNotEquals(PurchaseStatus.PURCHASED, BillingManager.provider.getStore());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
