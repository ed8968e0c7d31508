package com.dortavan.dormi.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingState;
import unnamed.ChildSession;
import unnamed.PeerRole;

/**
 * The pause action that the monitoring child's notification carries snoozes the child. The
 * receiver acts only on its own action with its extras: a foreign action, missing extras or an
 * unknown code leave the child running.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void onlyThePauseActionSnoozesTheChild() throws Exception {
        AppStart.startPaired(PeerRole.CHILD);
        AppStart.idle(500);
        ChildSession child = (ChildSession) BmApp.app.activeSession;
        // no parent joins here: the child monitors as it does once one has
        child.stateFsm.setState(BillingState.RUNNING);

        NotificationActionReceiver receiver = new NotificationActionReceiver();
        receiver.onReceive(BmApp.app, new Intent("com.dortavan.dormi.action.OTHER")
                .putExtra("ac", NotificationActionReceiver.NotificationAction.SNOOZE));
        receiver.onReceive(BmApp.app, new Intent("com.dortavan.dormi.action.NOTIFICATION_ACTION"));
        receiver.onReceive(BmApp.app, new Intent("com.dortavan.dormi.action.NOTIFICATION_ACTION")
                .putExtra("nid", 101).putExtra("ac", 106));
        assertEquals(BillingState.RUNNING, child.stateFsm.state);

        // the pause button's intent, as NotificationHelper.buildOngoing makes it
        NotificationActionReceiver.createPendingIntent(null, NotificationActionReceiver.NotificationAction.SNOOZE, false).send();
        AppStart.idle(0);
        assertEquals(BillingState.SNOOZED, child.stateFsm.state);
        BmApp.app.activeSession.onMonitoringStopped();
        AppStart.idle(0);
    }
}
