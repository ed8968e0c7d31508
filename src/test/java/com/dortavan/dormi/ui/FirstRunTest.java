package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PeerRole;
import unnamed.ScreenId;
import unnamed.UiIds;

/**
 * The app's first start: the terms are shown and accepting them opens the main screen; the
 * drawer then chooses this device's role, and an unpaired device stays on the unpaired screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void acceptTheTermsThenChooseTheRole() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        assertEquals(ScreenId.TERMS, activity.currentScreen);
        assertFalse(BmApp.settings.getPreferences().getBoolean("termsok", false));

        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        assertTrue(BmApp.settings.getPreferences().getBoolean("termsok", false));
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);
        assertNull(activity.findViewById(UiIds.btn_accept));

        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_parent));
        idle();
        assertEquals(PeerRole.PARENT.ordinal(), BmApp.settings.getPreferences().getInt("last_mode", -1));
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);

        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_child));
        idle();
        assertEquals(PeerRole.CHILD.ordinal(), BmApp.settings.getPreferences().getInt("last_mode", -1));
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
