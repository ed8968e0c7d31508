package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dortavan.dormi.AppStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UiIds;

/**
 * The drawer's Dormi 2 companion entry, with no companion installed, shows the add-companion
 * dialog; its "open Play" button opens the store page of com.dortavan.dormi2.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionDrawerTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void missingCompanionOffersItsStorePage() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();

        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_companion_dormi2));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(android.R.id.button1).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dortavan.dormi2", store.getDataString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
