package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;
import com.dortavan.dormi.ui.BmActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingState;
import unnamed.ChildSession;
import unnamed.GroupSecretSender;
import unnamed.PeerRole;
import unnamed.PeerType;
import unnamed.UiIds;

/**
 * J11: a snooze of the monitoring child ends by itself after its time (the snoozed notice of the
 * main text restarts the child's timer), and a new snooze while snoozed counts from now.
 */
@RunWith(RobolectricTestRunner.class)
public class SnoozeExpiryTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void aSnoozedChildResumesAfterTheSnoozeTime() throws Exception {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle(0);
        activity.findViewById(UiIds.btn_accept).performClick();
        idle(0);
        GroupSecretSender.postSecret(GroupSecret.generate(), true, new ArrayList<Integer>()::add);
        idle(0);
        BmApp.app.switchMode(PeerRole.CHILD, false);
        idle(500);
        ChildSession child = (ChildSession) BmApp.app.activeSession;
        // no parent joins here: the child monitors as it does once one has
        child.stateFsm.setState(BillingState.RUNNING);

        child.snooze(PeerType.CHILD, BmApp.settings.peerId, 60000L);
        idle(40000);
        child.snooze(PeerType.CHILD, BmApp.settings.peerId, 60000L);
        idle(40000);
        assertEquals(BillingState.SNOOZED, child.stateFsm.state);
        idle(21000);
        assertEquals(BillingState.RUNNING, child.stateFsm.state);
        BmApp.app.activeSession.onMonitoringStopped();
        idle(0);
    }

    /** Runs the UI thread and BmApp's worker for ms of looper time. */
    private static void idle(long ms) throws InterruptedException {
        Thread.sleep(Math.min(ms, 500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(BmApp.mainHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
