package com.dortavan.dormi.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ScreenId;
import unnamed.UiIds;

/**
 * A MONITORING_START broadcast to the automation receiver is refused while automation is
 * disabled; the user sets the secret in the settings and turns automation on; then a wrong secret is
 * refused and the right one, while the device is not paired; the user sees the reason in a toast and
 * no monitoring starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void monitoringStartIsRefusedWhenDisabledOrUnpaired() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(start().putExtra("secret", "s3cret"));
        idle();
        assertEquals("Automation MONITORING_START\nbed -> automation not enabled", ShadowToast.getTextOfLatestToast());

        // the user sets the secret in the settings, which enables the automation row, and turns it on
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_settings));
        idle();
        assertFalse(activity.findViewById(UiIds.automationControlCheckbox).isEnabled());
        activity.findViewById(UiIds.automationControlSecretPref).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(UiIds.editText)).setText("s3cret");
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
        assertTrue(activity.findViewById(UiIds.automationControlCheckbox).isEnabled());
        activity.findViewById(UiIds.automationControlPref).performClick();
        idle();
        assertTrue(BmApp.secretsPrefs.automationControlEnabled);
        app.sendBroadcast(start().putExtra("secret", "wrong"));
        idle();
        assertEquals("Automation MONITORING_START\nbed -> secret mismatch", ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(start().putExtra("secret", "s3cret"));
        idle();
        assertEquals("Automation MONITORING_START\nbed -> device not paired", ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(ScreenId.SETTINGS, activity.currentScreen);
    }

    private static Intent start() {
        return new Intent("com.dortavan.dormi.automation.action.MONITORING_START")
                .setClass(RuntimeEnvironment.getApplication(), Control.class).putExtra("tag", "bed");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
