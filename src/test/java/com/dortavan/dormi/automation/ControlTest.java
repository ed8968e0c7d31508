package com.dortavan.dormi.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ScreenId;
import unnamed.UiIds;

/**
 * J17: a MONITORING_START broadcast to the automation receiver is refused while automation is
 * disabled, and, with automation enabled and the right secret, while the device is not paired; the
 * user sees the reason in a toast and no monitoring starts.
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

        BmApp.secretsPrefs.automationControlEnabled = true;
        BmApp.secretsPrefs.automationSecret = "s3cret";
        app.sendBroadcast(start().putExtra("secret", "wrong"));
        idle();
        assertEquals("Automation MONITORING_START\nbed -> secret mismatch", ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(start().putExtra("secret", "s3cret"));
        idle();
        assertEquals("Automation MONITORING_START\nbed -> device not paired", ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);
    }

    private static Intent start() {
        return new Intent("com.dortavan.dormi.automation.action.MONITORING_START")
                .setClass(RuntimeEnvironment.getApplication(), Control.class).putExtra("tag", "bed");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
