package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.automation.Control;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ScreenId;
import unnamed.UiIds;

/**
 * An automation request (refused: automation is off) leaves an entry in the activity log; the
 * toolbar's activity-log action then opens the log screen, which lists that entry; a request made
 * while the log is shown is listed at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLogJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void anAutomationRequestIsListedInTheActivityLog() {
        ActivityController<BmActivity> controller = Robolectric.buildActivity(BmActivity.class).setup();
        BmActivity activity = controller.get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);

        controller.newIntent(new Intent("com.dortavan.dormi.automation.action.MONITORING_STOP")
                .putExtra("tag", "nursery"));
        idle();
        assertEquals(ScreenId.UNPAIRED_MAIN_SCREEN, activity.currentScreen);

        assertTrue(shadowOf(activity).clickMenuItem(UiIds.action_activitylog));
        idle();
        assertEquals(ScreenId.ACTIVITY_LOG, activity.currentScreen);
        // the log starts collapsed, so its menu offers to expand it
        Menu menu = ((android.widget.Toolbar) activity.findViewById(UiIds.dormi_toolbar)).getMenu();
        assertTrue(menu.findItem(UiIds.action_expand).isVisible());
        assertFalse(menu.findItem(UiIds.action_collapse).isVisible());

        ListView list = activity.findViewById(UiIds.activity_log_list_view);
        ListAdapter adapter = list.getAdapter();
        // header + one entry + footer
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(1, null, list);
        String details = ((TextView) row.findViewById(UiIds.activity_log_line_details)).getText().toString();
        assertTrue(details, details.contains("MONITORING_STOP(nursery) -> automation not enabled"));

        // an entry added while the log is shown appears at once, newest first
        activity.sendBroadcast(new Intent("com.dortavan.dormi.automation.action.MONITORING_SNOOZE")
                .setClass(activity, Control.class).putExtra("tag", "hall"));
        idle();
        assertEquals(ScreenId.ACTIVITY_LOG, activity.currentScreen);
        assertEquals(4, list.getCount());
        row = adapter.getView(1, null, list);
        details = ((TextView) row.findViewById(UiIds.activity_log_line_details)).getText().toString();
        assertTrue(details, details.contains("MONITORING_SNOOZE(hall)"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
