package com.dortavan.dormi.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UiIds;

/**
 * Turning on "expose state" in the settings publishes the monitoring state to other apps at
 * once, as the MONITORING_STATE_CHANGED broadcast with its string extras.
 */
@RunWith(RobolectricTestRunner.class)
public class ExposeStateJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void exposingStatePublishesTheMonitoringState() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_settings));
        idle();

        activity.findViewById(UiIds.automationExposePref).performClick();
        idle();
        assertTrue(BmApp.secretsPrefs.automationExposeEnabled);
        Intent state = null;
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        for (Intent intent : sent) {
            if ("com.dortavan.dormi.automation.event.MONITORING_STATE_CHANGED".equals(intent.getAction())) {
                state = intent;
            }
        }
        assertNotNull(state);
        assertEquals("stopped", state.getStringExtra("monitoring_state"));
        assertEquals("child", state.getStringExtra("device_mode"));
        assertEquals("false", state.getStringExtra("noise_detected"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
