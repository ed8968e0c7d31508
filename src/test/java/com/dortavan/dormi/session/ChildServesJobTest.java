package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import java.net.InetAddress;
import java.net.Socket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingState;
import unnamed.ChildSession;
import unnamed.ConnectionInfoHub;
import unnamed.MediaLink;
import unnamed.PeerRole;
import unnamed.RunState;
import unnamed.Singletons;

/**
 * A paired child that starts monitoring serves its local server, links to it itself (link 1,
 * the media link on the server's data port) and waits for a parent, without the server failing
 * and restarting, also past the control link's write timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildServesJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void childServesItsLocalServerAndWaitsForAParent() throws Exception {
        AppStart.startPaired(PeerRole.CHILD);
        for (int i = 0; i < 28; i++) {
            AppStart.idle(250);
        }
        ChildSession child = (ChildSession) BmApp.app.activeSession;
        assertEquals(RunState.RUNNING, child.localServerFsm.state);
        assertEquals(BillingState.WAITING_FOR_PEERS, child.stateFsm.state);
        assertEquals(Short.valueOf((short) 1), ConnectionInfoHub.getInstance().current.code);
        assertNotNull(MediaLink.INSTANCE.info);
        new Socket(InetAddress.getLoopbackAddress(), Singletons.instance.getLocalPort()).close();
        BmApp.app.activeSession.onMonitoringStopped();
        AppStart.idle(0);
    }

    /** Runs the UI thread and BmApp's worker for ms of real and looper time. */}
