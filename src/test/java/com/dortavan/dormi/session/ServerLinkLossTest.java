package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import java.util.Collections;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChildSession;
import unnamed.ConnectivityType;
import unnamed.MessageFactory;
import unnamed.PeerEvent;
import unnamed.PeerRole;
import unnamed.PeerType;
import unnamed.PurchaseStatus;
import unnamed.SessionMessage;
import unnamed.StreamState;

/**
 * Monitoring through the cloud: when the child's local server closes its link to the relay, the child
 * drops the parents that came through the relay and keeps the one on the home network.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerLinkLossTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void aClosedRelayLinkDropsOnlyTheParentsThatCameThroughIt() throws Exception {
        AppStart.startPaired(PeerRole.CHILD);
        AppStart.idle(500);
        ChildSession child = (ChildSession) BmApp.app.activeSession;
        UUID home = UUID.randomUUID();
        child.handleMessage(hello(home, (short) 2, false));
        child.handleMessage(hello(UUID.randomUUID(), (short) 102, true));
        assertEquals(2, child.peersFsm.parents.size());

        child.handleMessage(MessageFactory.createPeerEvent(PeerEvent.SERVER_LINK_DISCONNECTED,
                BmApp.settings.peerId, null, true, null));
        assertEquals(Collections.singleton(home), child.peersFsm.parents.keySet());
        child.onMonitoringStopped();
        AppStart.idle(0);
    }

    private static SessionMessage hello(UUID parent, short linkId, boolean throughServer) {
        return (SessionMessage) MessageFactory.newStatusMessage(parent, linkId, PeerType.PARENT, "parent",
                PurchaseStatus.FREE_NO_ALLOWANCE, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null,
                MessageFactory.newDeviceStatus((byte) 50, false, throughServer, ConnectivityType.WIFI,
                        false, StreamState.NO_STREAM, null, null), null, null, 1, null, null, null).build();
    }
}
