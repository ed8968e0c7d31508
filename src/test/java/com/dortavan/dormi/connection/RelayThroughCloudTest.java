package com.dortavan.dormi.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortavan.cloudstub.CloudServer;
import com.dortavan.dormi.AppStart;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BmClientConnection;
import unnamed.ClientInfo;
import unnamed.ControlType;
import unnamed.ControllerCallbacks;
import unnamed.MessageFactory;
import unnamed.PeerEvent;
import unnamed.PeerType;
import unnamed.SessionMessage;
import unnamed.StateDelegatingChannel;

/**
 * Monitoring through the internet: a child's LOCAL_SERVER and a parent of the same group reach the
 * app's cloud (the stand-in in stubs/, on this machine's loopback address) through the balancer,
 * the management port and the server and control ports; the local server learns of the parent
 * and a frame the parent sends comes out at the local server, whose link knows its data address.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayThroughCloudTest {

    @Rule
    public final AppStart appStart = new AppStart();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private CloudServer cloud;
    private SSLContext previousDefault;

    @Before
    public void startCloud() throws Exception {
        cloud = new CloudServer(InetAddress.getLoopbackAddress().getHostAddress(), null, folder.getRoot(),
                Arrays.asList("localhost"));
        cloud.start(0, 0, 0);
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(folder.getRoot(), "cloud-trust.p12"))) {
            trust.load(in, CloudServer.STORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers.getTrustManagers(), null);
        previousDefault = SSLContext.getDefault();
        SSLContext.setDefault(context);
    }

    @After
    public void stopCloud() {
        SSLContext.setDefault(previousDefault);
        cloud.stop();
    }

    @Test
    public void localServerAndParentOfOneGroupMeetAndAFramePasses() {
        ClientInfo group = new ClientInfo(UUID.randomUUID().toString().getBytes());
        String base = "https://localhost:" + cloud.httpsPort() + "/";
        Recorder localServer = new Recorder(PeerType.LOCAL_SERVER);
        Recorder parent = new Recorder(PeerType.PARENT);

        StateDelegatingChannel serverLink = new StateDelegatingChannel(new BmClientConnection(PeerType.LOCAL_SERVER, null, ""));
        serverLink.disconnect();
        serverLink.connect(PeerType.LOCAL_SERVER, group, true, base, null, 0, true, false, localServer);
        StateDelegatingChannel parentLink = new StateDelegatingChannel(new BmClientConnection(PeerType.PARENT, null, "GlobalLink"));
        parentLink.disconnect();
        parentLink.connect(PeerType.PARENT, group, true, base, null, 0, true, false, parent);

        // the parent gets its link id; the local server then joins the control port, announced as
        // the server link
        waitFor(() -> parent.has(ControlType.ASSIGNED_LINK_ID) && localServer.has(ControlType.ASSIGNED_LINK_ID)
                && parentLink.isOpen());
        waitFor(() -> localServer.heard(PeerEvent.SERVER_LINK_CONNECTED));
        // with its link id the local server's link knows where its media goes
        waitFor(() -> serverLink.getRemoteAddress() != null);

        parentLink.send((SessionMessage) MessageFactory.newMessage(ControlType.SNOOZE_REQUEST, parent.peerId,
                parentLink.getCode(true), PeerType.PARENT).build(), false, false);
        waitFor(() -> localServer.has(ControlType.SNOOZE_REQUEST));
        assertEquals(parent.peerId.getLeastSignificantBits(),
                localServer.first(ControlType.SNOOZE_REQUEST).getSenderInfo().getPeerIdL());

        parentLink.destroy();
        serverLink.destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                // the main looper also runs what other parts of the app posted (LAN discovery
                // answering other instances on this machine); their failures are theirs
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The link's listener: sends its CONNECT and keeps what comes in. */
    private static final class Recorder implements ControllerCallbacks {
        final PeerType peerType;
        final UUID peerId = UUID.randomUUID();
        final List<SessionMessage> received = new CopyOnWriteArrayList<>();

        Recorder(PeerType peerType) {
            this.peerType = peerType;
        }

        boolean has(ControlType type) {
            return first(type) != null;
        }

        boolean heard(PeerEvent event) {
            for (SessionMessage message : received) {
                if (message.getType() == ControlType.PRESENCE_CHANGE && message.getPresenceChange().getType() == event) {
                    return true;
                }
            }
            return false;
        }

        SessionMessage first(ControlType type) {
            for (SessionMessage message : received) {
                if (message.getType() == type) {
                    return message;
                }
            }
            return null;
        }

        @Override public SessionMessage nextTrack() { return MessageFactory.newConnectMessage(peerType, peerId, -1, null); }
        @Override public void onTrackChanged(SessionMessage track) { received.add(track); }
        @Override public void onStart() { }
        @Override public void onReset() { }
        @Override public void onStop() { }
        @Override public SessionMessage currentTrack() { return null; }
        @Override public void onStateChanged(boolean fromAudioFocusLoss, boolean paused) { }
        @Override public void onPrepared() { }
        @Override public void onError(int error) { }
        @Override public void onProgress(int progress) { }
        @Override public void onPlayingChanged(boolean isPlaying) { }
        @Override public void onMuteChanged(boolean isMute, boolean muteChanged) { }
    }
}
