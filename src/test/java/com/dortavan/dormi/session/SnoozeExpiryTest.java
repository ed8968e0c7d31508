package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingState;
import unnamed.ChildSession;
import unnamed.PeerRole;
import unnamed.PeerType;

/**
 * A snooze of the monitoring child ends by itself after its time (the snoozed notice of the
 * main text restarts the child's timer), and a new snooze while snoozed counts from now.
 */
@RunWith(RobolectricTestRunner.class)
public class SnoozeExpiryTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void aSnoozedChildResumesAfterTheSnoozeTime() throws Exception {
        AppStart.startPaired(PeerRole.CHILD);
        AppStart.idle(500);
        ChildSession child = (ChildSession) BmApp.app.activeSession;
        // no parent joins here: the child monitors as it does once one has
        child.stateFsm.setState(BillingState.RUNNING);

        child.snooze(PeerType.CHILD, BmApp.settings.peerId, 60000L);
        AppStart.idle(40000);
        child.snooze(PeerType.CHILD, BmApp.settings.peerId, 60000L);
        AppStart.idle(40000);
        assertEquals(BillingState.SNOOZED, child.stateFsm.state);
        AppStart.idle(21000);
        assertEquals(BillingState.RUNNING, child.stateFsm.state);
        BmApp.app.activeSession.onMonitoringStopped();
        AppStart.idle(0);
    }

    /** Runs the UI thread and BmApp's worker for ms of looper time. */}
