package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.GroupSecretSender;
import unnamed.PairingSecretStore;
import unnamed.ScreenId;
import unnamed.StringResourceIds;
import unnamed.UiIds;

/**
 * Once paired, the drawer's pairing item opens the group actions screen; its reset menu item
 * stores a new group secret, the device becomes unpaired (also after a restart) and the main
 * screen is shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageGroupJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void pairedDeviceResetsItsGroupAndBecomesUnpaired() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);

        // Paired the way a pairing ends: the joined group's secret is posted as paired.
        GroupSecret joined = GroupSecret.generate();
        List<Integer> statuses = new ArrayList<>();
        GroupSecretSender.postSecret(joined, true, statuses::add);
        idle();
        assertEquals(Arrays.asList(1), statuses);
        assertTrue(BmApp.secretsPrefs.devicePaired);

        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_pairing));
        idle();
        assertEquals(ScreenId.DEVICE_BINDING_GROUP_ACTION, activity.currentScreen);
        assertTrue(activity.findViewById(UiIds.cardShareGroup).isShown());
        assertTrue(activity.findViewById(UiIds.cardJoinGroup).isShown());

        // Reset the group from the screen's menu, through the activity's menu handling.
        assertTrue(shadowOf(activity).clickMenuItem(UiIds.action_reset_group_id));
        idle();
        assertEquals(activity.getString(StringResourceIds.toast_reset_group_success), ShadowToast.getTextOfLatestToast());
        assertFalse(BmApp.secretsPrefs.devicePaired);
        assertNotEquals(joined, BmApp.secretsPrefs.secret);
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);

        // The stored state, as the next start reads it.
        PairingSecretStore restarted = new PairingSecretStore(BmApp.app);
        restarted.load();
        assertFalse(restarted.devicePaired);
        assertEquals(BmApp.secretsPrefs.secret, restarted.secret);

        // Unpaired again: the drawer's pairing item leads to pairing, not to the group actions.
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_pairing));
        idle();
        assertNotEquals(ScreenId.DEVICE_BINDING_GROUP_ACTION, activity.currentScreen);
    }

    /** Runs what is queued on the UI thread and on BmApp's worker thread (GroupSecretSender). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        if (BmApp.mainHandler != null) {
            shadowOf(BmApp.mainHandler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
