package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.crash.DormiRestartReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.KillCounter;
import unnamed.UiIds;

/**
 * J16: a crash arms the restart alarm, which starts the app again through DormiRestartReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void crashArmsTheRestartAlarm() {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        idle();

        new KillCounter(null).uncaughtException(Thread.currentThread(), new IllegalStateException("test crash"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.dortavan.dormi.action.RESTART_APP", restart.getAction());
        assertEquals(DormiRestartReceiver.class.getName(), restart.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
