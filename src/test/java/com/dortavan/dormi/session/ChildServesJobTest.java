package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;
import com.dortavan.dormi.ui.BmActivity;

import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingState;
import unnamed.ChildSession;
import unnamed.ConnectionInfoHub;
import unnamed.GroupSecretSender;
import unnamed.MediaLink;
import unnamed.PeerRole;
import unnamed.RunState;
import unnamed.Singletons;
import unnamed.UiIds;

/**
 * J6: a paired child that starts monitoring serves its local server, links to it itself (link 1,
 * the media link on the server's data port) and waits for a parent, without the server failing
 * and restarting, also past the control link's write timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildServesJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void childServesItsLocalServerAndWaitsForAParent() throws Exception {
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle(0);
        activity.findViewById(UiIds.btn_accept).performClick();
        idle(0);
        GroupSecretSender.postSecret(GroupSecret.generate(), true, new ArrayList<Integer>()::add);
        idle(0);

        BmApp.app.switchMode(PeerRole.CHILD, false);
        for (int i = 0; i < 28; i++) {
            idle(250);
        }
        ChildSession child = (ChildSession) BmApp.app.activeSession;
        assertEquals(RunState.RUNNING, child.localServerFsm.state);
        assertEquals(BillingState.WAITING_FOR_PEERS, child.stateFsm.state);
        assertEquals(Short.valueOf((short) 1), ConnectionInfoHub.getInstance().current.code);
        assertNotNull(MediaLink.INSTANCE.info);
        new Socket(InetAddress.getLoopbackAddress(), Singletons.instance.getLocalPort()).close();
        BmApp.app.activeSession.onMonitoringStopped();
        idle(0);
    }

    /** Runs the UI thread and BmApp's worker for ms of real and looper time. */
    private static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(BmApp.mainHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
