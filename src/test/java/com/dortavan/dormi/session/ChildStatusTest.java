package com.dortavan.dormi.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import java.net.InetAddress;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingState;
import unnamed.Capacitor;
import unnamed.ChannelState;
import unnamed.ChildSession;
import unnamed.DefaultSettings;
import unnamed.DeviceInfo3;
import unnamed.EnumStateMachine;
import unnamed.InterfaceAddressSet;
import unnamed.ParentSession;
import unnamed.PeerRole;
import unnamed.RunState;
import unnamed.SessionMessage;
import unnamed.StateChangeListener;
import unnamed.StateDelegatingChannel;
import unnamed.TaskExecutor;
import unnamed.StreamingMode;

/**
 * The status a child builds for each phase (waiting, running with its noise meter, snoozed
 * with the time left) is read by the parent as that phase; a snoozed child streams no cry to the
 * parents. A direct link to the child's link-local address, which the child advertises, is kept.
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

        // the parent's direct link runs to the child's link-local address, scope and all
        TaskExecutor network = BmApp.app.appExecutor;
        InterfaceAddressSet interfaces = network.currentInterfaceSet;
        network.currentInterfaceSet = new InterfaceAddressSet(new ArrayList(), false, false, false);
        network.currentInterfaceSet.addresses.add(InetAddress.getByName("fe80::1%1"));
        ChannelState direct = new ChannelState(parent.activeLink);
        direct.name = "fe80:0:0:0:0:0:0:1%1";
        direct.active = true;
        parent.directLink = new StateDelegatingChannel(ParentSession.class);
        parent.directLink.state = direct;
        parent.lanConnection.state = RunState.RUNNING;
        receive(parent, child.buildStopMessage());
        assertNotNull(parent.directLink);
        network.currentInterfaceSet = interfaces;
        parent.directLink = null;
        parent.activeLink = null;
        parent.onMonitoringStopped();
        AppStart.idle(0);
    }

    private static void receive(ParentSession parent, SessionMessage status) {
        parent.onChildMessage(status, status.getHello(), status.getSenderInfo(),
                DeviceInfo3.fromProto(status.getDeviceInfo()));
    }
}
