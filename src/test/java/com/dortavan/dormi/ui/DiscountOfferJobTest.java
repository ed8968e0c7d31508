package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.BillingManager;
import unnamed.DiscountInfo;
import unnamed.DiscountOfferDialogFragment;
import unnamed.OfferType;
import unnamed.PromoDiscountManager;
import unnamed.UiIds;

/**
 * When the offer is due and the referrals reached a discount, a newly shown billing screen
 * offers it; accepting makes it a limited offer and opens billing with the discount.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountOfferJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void acceptedOfferBecomesALimitedDiscount() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();

        ArrayList<DiscountInfo> discounts = new ArrayList<>();
        discounts.add(new DiscountInfo(0, 15)); // from no referral on: 15 %
        BmApp.micConfig.discounts = discounts;
        DiscountOfferDialogFragment.lastShownTime = System.currentTimeMillis() - 1000L;
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_billing));
        idle();

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(android.R.id.button2).performClick();
        idle();
        PromoDiscountManager promo = BillingManager.provider.getInstance();
        assertEquals(OfferType.LIMITED_OFFER, promo.discountType);
        assertEquals(15, promo.referralCount);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dortavan.dormi.action.discount-available", next.getAction());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
