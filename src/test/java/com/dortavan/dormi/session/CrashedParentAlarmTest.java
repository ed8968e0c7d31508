package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UiIds;

/**
 * A parent session that crashed and is not restarted (the crash was not recent) is
 * abandoned at the next start, and the parent raises its "monitoring crashed" alarm (1).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashedParentAlarmTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void anAbandonedParentSessionRaisesTheCrashAlarm() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        long now = System.currentTimeMillis();
        activity.getSharedPreferences("CrashRestore", Context.MODE_PRIVATE).edit()
                .putString("SESSION_CRASHED_MODE_value", "PARENT")
                .putLong("SESSION_CRASHED_MODE_timestamp", now - 60000L)
                .putLong("CRASH_COUNT_timestamp", now - 30000L).commit();

        activity.findViewById(UiIds.btn_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, BmApp.app.getStateMachine().alarmState);
    }
}
