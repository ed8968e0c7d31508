package com.dortavan.dormi.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingState;
import unnamed.Capacitor;
import unnamed.ChildSession;
import unnamed.DefaultSettings;
import unnamed.DeviceInfo3;
import unnamed.EnumStateMachine;
import unnamed.ParentSession;
import unnamed.PeerRole;
import unnamed.SessionMessage;
import unnamed.StateChangeListener;
import unnamed.StateDelegatingChannel;
import unnamed.StreamingMode;

/**
 * J6/J11: the status a child builds for each phase (waiting, running with its noise meter, snoozed
 * with the time left) is read by the parent as that phase; a snoozed child streams no cry to the
 * parents.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildStatusTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void theParentReadsTheChildsPhaseFromItsStatus() throws Exception {
        AppStart.startPaired(PeerRole.PARENT);
        AppStart.idle(500);
        ParentSession parent = (ParentSession) BmApp.app.activeSession;
        // the child's status comes over the parent's direct link to it, as selectActiveLink sets it
        parent.activeLink = new StateDelegatingChannel(ParentSession.class);
        parent.peersFsm.connectedDirectly = Boolean.TRUE;
        // a child session as the child phone makes it, in the phases it goes through
        ChildSession child = new ChildSession(BmApp.app.getStateCache());
        child.stateFsm = new EnumStateMachine("MonitoringStateFsm", BillingState.class, null);
        child.peersFsm = child.createPeersFsm(null);
        // the child's streaming follows its phase as the session's listener tells it, a cry going
        // to all parents while it runs, not while it is snoozed
        child.stateFsm.addStateListener(new StateChangeListener(child, (byte) 2));
        child.childFsm.selectionEnabled = true;
        child.childFsm.allSelected = true;

        child.stateFsm.setState(BillingState.WAITING_FOR_PEERS);
        receive(parent, child.buildStopMessage());
        assertEquals(BillingState.WAITING_FOR_PEERS, parent.monitoringState);

        DefaultSettings.DEFAULT.session = new Capacitor();
        DefaultSettings.DEFAULT.session.revision = 37;
        DefaultSettings.DEFAULT.session.paused = true;
        child.stateFsm.setState(BillingState.RUNNING);
        receive(parent, child.buildStopMessage());
        DefaultSettings.DEFAULT.session = null;
        assertEquals(BillingState.RUNNING, parent.monitoringState);
        assertNull(parent.monitoringStateArgs);
        assertEquals(37, parent.monitoringLevel);
        assertTrue(parent.monitoringFlag);
        assertEquals(StreamingMode.ALL, child.childFsm.streamingState);

        child.stateFsm.setState(BillingState.SNOOZED, 90000L);
        receive(parent, child.buildStopMessage());
        assertEquals(BillingState.SNOOZED, parent.monitoringState);
        assertArrayEquals(new Object[] {90000L}, parent.monitoringStateArgs);
        assertEquals(StreamingMode.NONE, child.childFsm.streamingState);
        parent.activeLink = null;
        parent.onMonitoringStopped();
        AppStart.idle(0);
    }

    private static void receive(ParentSession parent, SessionMessage status) {
        parent.onChildMessage(status, status.getHello(), status.getSenderInfo(),
                DeviceInfo3.fromProto(status.getDeviceInfo()));
    }
}
