package com.dortavan.dormi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.crash.DormiRestartReceiver;
import com.dortavan.dormi.service.MonitoringService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import unnamed.KillCounter;
import unnamed.PeerRole;
import unnamed.RecoveryState;
import unnamed.UiThread;
import unnamed.UiIds;

/**
 * A crash arms the restart alarm, which starts the app again through DormiRestartReceiver;
 * a child's service that the system did not restart is started again once the restart
 * notification brought the UI up.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void crashArmsTheRestartAndTheServiceComesBackWithTheUi() {
        ActivityController<BmActivity> controller = Robolectric.buildActivity(BmActivity.class).setup();
        BmActivity activity = controller.get();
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

        // the system did not restart the child's service and no UI is shown (API 33+): the
        // full-screen notification brings the UI up, which starts the service again
        BmApp.app.getHandlerQueue().target = UiThread.OFF; // as when the system restarted the process
        ShadowApplication app = shadowOf(activity.getApplication());
        app.clearStartedServices();
        KillCounter.restartType = RecoveryState.RECENT_CRASH;
        KillCounter.crashedMode = PeerRole.CHILD;
        KillCounter.restartTimeoutTask.run();
        idle();
        assertNull(app.peekNextStartedService());
        controller.pause().resume();
        idle();
        assertEquals(MonitoringService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
