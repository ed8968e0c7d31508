package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ScreenId;
import unnamed.StringResourceIds;
import unnamed.TaskExecutor;
import unnamed.UiIds;

/**
 * Without LAN discovery the drawer's pairing item opens the cloud binding screen; its cards
 * open the code publisher and the pin pad consumer. The device is offline here, so no request to
 * the app's cloud is made and both screens show the no-network message with input disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class PairThroughCloudJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void drawerPairingWithoutLanOpensServerBindingAndItsCards() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);
        // The network watcher scans the host's real interfaces on the main looper; stop it so
        // the test alone decides which network the device has.
        BmApp.app.appExecutor.onResult(false);
        BmApp.app.appExecutor.currentInterfaceSet = TaskExecutor.EMPTY_STATE;

        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_pairing));
        idle();
        assertEquals(ScreenId.DEVICE_BINDING_SERVER, activity.currentScreen);

        // Accept card: the one-time code screen; offline it shows no code.
        activity.findViewById(UiIds.cardAccept).performClick();
        idle();
        assertEquals(ScreenId.DEVICE_BINDING_SERVER_PUBLISH_GID, activity.currentScreen);
        String noNet = Html.fromHtml(activity.getString(StringResourceIds.binding_server_msg_nonet), 0).toString();
        assertEquals(noNet, text(activity, UiIds.centerInfoMsgPub));
        assertFalse(activity.findViewById(UiIds.pwd).isEnabled());

        activity.onBackPressed();
        idle();
        assertEquals(ScreenId.DEVICE_BINDING_SERVER, activity.currentScreen);

        // Request card: the pin pad, locked while offline.
        activity.findViewById(UiIds.cardRequest).performClick();
        idle();
        assertEquals(ScreenId.DEVICE_BINDING_SERVER_CONSUME_GID, activity.currentScreen);
        assertEquals(noNet, text(activity, UiIds.centerInfoMsgCons));
        assertFalse(activity.findViewById(UiIds.digit1).isEnabled());
        assertFalse(activity.findViewById(UiIds.pwdInput).isEnabled());
        assertFalse(BmApp.secretsPrefs.devicePaired);
    }

    private static String text(BmActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
