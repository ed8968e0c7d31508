package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.RingtoneManager;
import android.net.Uri;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import unnamed.ActivePeerSession;
import unnamed.BillingState;
import unnamed.ConnectionState2;
import unnamed.ParentSession;
import unnamed.PeerRole;
import unnamed.PeerState;

/**
 * When the child goes missing (the parent's last link to it goes), the parent's peers machine
 * waits for it, and the parent raises its "child missing too long" alarm (2) after the
 * connection-lost timeout (60 s unless set), not before, and its alarm sound plays until the
 * child is back. A child back within the timeout raises no alarm, and the main text is the
 * normal one again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildMissingAlarmTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void theParentsAlarmSoundsOnlyAfterTheConnectionLostTimeout() throws Exception {
        AppStart.startPaired(PeerRole.PARENT);
        AppStart.idle(500);
        Uri alarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BmApp.app, alarm), new MediaInfo(5000, 0));
        ParentSession parent = (ParentSession) BmApp.app.activeSession;
        ActivePeerSession peers = (ActivePeerSession) parent.peersFsm;
        // connected to the child, which monitors
        parent.connectionFsm.setState(ConnectionState2.CONNECTED);
        parent.monitoringState = BillingState.RUNNING;
        peers.setState(PeerState.PEERS_OK);
        peers.setLinked(true);
        // its last link goes: the parent connects anew and waits for the child
        parent.connectionFsm.setState(ConnectionState2.CONNECTING);
        assertEquals(PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE, peers.state);
        assertTrue(BmApp.app.getScheduler().error);
        // back within the timeout: no alarm, and the main text shows no error again
        AppStart.idle(5000);
        parent.connectionFsm.setState(ConnectionState2.CONNECTED);
        peers.setLinked(true);
        peers.setState(PeerState.PEERS_OK);
        assertFalse(BmApp.app.getScheduler().error);
        // gone again, for longer
        parent.connectionFsm.setState(ConnectionState2.CONNECTING);
        AppStart.idle(59000);
        assertEquals(0, BmApp.app.getStateMachine().alarmState);
        AppStart.idle(2000);
        assertEquals(2, BmApp.app.getStateMachine().alarmState);
        // with no ringtone chosen, the system's default alarm plays
        assertTrue(BmApp.app.getStateMachine().player.isPlaying());
        assertTrue(BmApp.app.getScheduler().error);
        // the child comes back: the alarm stops and the main text shows no error
        peers.setLinked(true);
        peers.setState(PeerState.PEERS_OK);
        assertEquals(0, BmApp.app.getStateMachine().alarmState);
        assertFalse(BmApp.app.getScheduler().error);
        BmApp.app.activeSession.onMonitoringStopped();
        AppStart.idle(0);
    }

    /** Runs the UI thread and BmApp's worker for ms of looper time. */}
