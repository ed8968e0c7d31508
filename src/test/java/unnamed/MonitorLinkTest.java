package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.audio.codecs.impl.OpusCodec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The monitoring link between child and parent. The parent's link takes the child's
 * encryption from its CHANGE_ENCRYPTION message; an idle control link answers its write timeout
 * with a keep-alive ping instead of failing; media frames go encode, link, decode; video frames
 * longer than a datagram reach the video decoder's input whole. BmApp's start
 * needs the whole app, so an unstarted BmApp with the group secret stands in, as in
 * PairingSecretStoreTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorLinkTest {

    @Before
    public void setUp() {
        BmApp bmApp = new BmApp();
        shadowOf(bmApp).callAttach(RuntimeEnvironment.getApplication());
        BmApp.app = bmApp;
        BmApp.mainHandler = new Handler(Looper.getMainLooper());
        SiblingRegistry.sInstance = null;
        BmApp.secretsPrefs = new PairingSecretStore(bmApp);
        BmApp.secretsPrefs.load();
    }

    @After
    public void tearDown() {
        MediaLink.INSTANCE.close();
        BmApp.app = null;
        BmApp.mainHandler = null;
        BmApp.secretsPrefs = null;
        SiblingRegistry.sInstance = null;
    }

    @Test
    public void parentTakesTheChildsEncryptionWithEveryLinksSequenceNumber() throws Exception {
        // The child (link 1) signs its details for the parent's link 2, as after the server's
        // presence change.
        SessionCore child = new SessionCore(new byte[16], null, null);
        child.myLinkId = 1;
        child.peerLinkIds.add((byte) 2);
        child.keyLock.lock();
        SessionMessage keys;
        try {
            child.rekey(BmApp.secretsPrefs.secret.version, SessionCore.ENCRYPTION_MODE);
            child.prepareKeys((byte) 1, AppInfo.secureRandom());
            keys = child.buildKeyMessage();
        } finally {
            child.keyLock.unlock();
        }

        // The parent's link reads it off the wire, on its network thread.
        BmClientConnection parentLink = new BmClientConnection(PeerType.PARENT, new byte[16], "DirectLink");
        EncryptionSenderBase parent = parentLink.linkHandlerImpl;
        parent.myLinkId = 2;
        SessionMessage received = SessionMessage.parseFrom(keys.toBytes());
        Thread network = new Thread(() -> parentLink.controlHandler.channelRead0(null, received));
        network.start();
        network.join();

        assertEquals(child.session, parent.session);
        assertEquals(child.seqCounters.get((byte) 1).get(), parent.seqCounters.get((byte) 1).get());
        assertEquals(child.seqCounters.get((byte) 2).get(), parent.seqCounters.get((byte) 2).get());
    }

    @Test
    public void idleControlLinkPingsWhenItsWriteTimesOut() throws Exception {
        BmClientConnection link = new BmClientConnection(PeerType.PARENT, null, "DirectLink");
        // The control pipeline's write timeout (PipelineInitializer5), shortened.
        EmbeddedChannel channel = new EmbeddedChannel(new WriteTimeoutHandler(100L), link.controlHandler);
        Thread.sleep(200);
        channel.runScheduledPendingTasks();

        ByteBuf ping = channel.readOutbound();
        assertNotNull(ping);
        assertEquals(link.controlHandler.pingFrame, ping);
        assertTrue(channel.isOpen());
        ping.release();
        channel.finishAndReleaseAll();
    }

    @Test
    public void busyLinkOutlivesItsIdleTimeout() throws Exception {
        // The read idle timeout of the link pipelines (ProtocolChannelInitializer), shortened.
        EmbeddedChannel channel = new EmbeddedChannel(new IdleTimeoutHandler(300L));
        for (int i = 0; i < 6; i++) {
            Thread.sleep(100);
            channel.writeInbound("frame");
            channel.runScheduledPendingTasks();
        }
        assertTrue(channel.isOpen());
        channel.finishAndReleaseAll();
    }

    @Test
    public void mediaFramesGoEncodeLinkDecode() throws Exception {
        DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        server.setSoTimeout(3000);
        MediaLink.INSTANCE.open(new ConnectionInfo(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort()), 3, (short) 3));

        // The link header, as the local server's UdpPacketHandler reads it.
        DatagramPacket datagram = new DatagramPacket(new byte[1500], 1500);
        server.receive(datagram);
        ByteBuffer header = ByteBuffer.wrap(datagram.getData(), 0, datagram.getLength());
        ClientInfo token = ServerSocketInfo.groupSessionId();
        assertEquals(UdpPacketHandler.HEADER_SIZE, header.remaining());
        assertEquals(7, header.get(0));
        assertEquals(119, header.get(1));
        assertEquals(token.hashM, header.getLong(2));
        assertEquals(token.hashL, header.getLong(10));
        assertEquals(3, header.get(18));
        assertEquals(2, header.get(20) & 2);

        // A 20 ms tone encoded as the child's worker does, written to the audio stream's sink.
        ByteBuffer tone = ByteBuffer.allocate(640).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 320; i++) {
            tone.putShort((short) (12000 * Math.sin(2 * Math.PI * 1000 * i / 16000)));
        }
        long encoder = OpusCodec.createEncoder();
        byte[] frame = new byte[400];
        int length = OpusCodec.encode(encoder, tone.array(), 0, 640, false, frame, 0, frame.length, false);
        OpusCodec.destroyEncoder(encoder);
        AudioSink sink = AudioEngine.getInstance().captureSource;
        assertEquals(6, sink.streamId);
        DecoderChannel decoder = MediaLink.INSTANCE.obtain(6);
        sink.write(frame, 0, length);

        server.receive(datagram);
        ByteBuffer sent = ByteBuffer.wrap(datagram.getData(), 0, datagram.getLength());
        assertEquals(6, sent.getInt(0));
        assertEquals(MediaLink.KIND_DATA, sent.get(8));
        assertArrayEquals(Arrays.copyOf(frame, length),
                Arrays.copyOfRange(datagram.getData(), MediaLink.FRAME_HEADER_SIZE, datagram.getLength()));

        // The server forwards it back: the stream's decoder gives the player the tone's PCM.
        server.send(new DatagramPacket(datagram.getData(), datagram.getLength(), datagram.getSocketAddress()));
        ConnectionOptions player = (ConnectionOptions) decoder.openInput("AudioStreamerInput:6");
        ByteBuffer pcm = (ByteBuffer) ((BufferQueue) player.group).take(player, 3000L);
        assertEquals(640, pcm.remaining());
        double energy = 0;
        for (int i = pcm.position(); i < pcm.limit(); i += 2) {
            energy += Math.abs(pcm.order(ByteOrder.nativeOrder()).getShort(i));
        }
        assertTrue(energy / 320 > 1000);
        player.recycle(pcm);
        MediaLink.INSTANCE.release(decoder);
        server.close();
    }

    @Test
    public void videoFramesLongerThanADatagramArriveWholeAndInOrder() throws Exception {
        DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        server.setSoTimeout(3000);
        MediaLink.INSTANCE.open(new ConnectionInfo(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort()), 3, (short) 3));
        AudioSink sink = AudioEngine.getInstance().acquireSession((byte) 2);
        assertEquals(7, sink.streamId);
        ConnectionOptions input = (ConnectionOptions) MediaLink.INSTANCE.obtain(7).openInput("VideoDecoderInput:7");

        // A key frame and a delta frame of H.264, as the child's encoder writes them; the server
        // forwards each datagram back, as the local server does, and reads no more of one than it may.
        byte[][] frames = {nalUnit(0x65, 1200), nalUnit(0x41, 700)};
        for (byte[] frame : frames) {
            sink.write(frame, 0, frame.length);
        }
        DatagramPacket datagram = new DatagramPacket(new byte[1500], 1500);
        for (int sent = 0; sent < 5; ) {
            server.receive(datagram);
            // (the link header comes again now and then)
            if (ByteBuffer.wrap(datagram.getData()).getInt(0) == 7) {
                assertTrue(datagram.getLength() <= MediaLink.DATAGRAM_SIZE);
                server.send(new DatagramPacket(datagram.getData(), datagram.getLength(), datagram.getSocketAddress()));
                sent++;
            }
        }

        // The video decoder's packets: key frame, continuations, delta frame, continuation.
        List<Integer> types = new ArrayList<>();
        List<ByteArrayOutputStream> received = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BufferSlice packet = (BufferSlice) ((ObjectPool) input.group).acquireOutput(input, 3000L);
            types.add(packet.offset);
            assertFalse(packet.flag);
            if (packet.offset != MediaLink.PACKET_CONTINUATION) {
                received.add(new ByteArrayOutputStream());
            }
            byte[] payload = new byte[packet.buffer.remaining()];
            packet.buffer.get(payload);
            received.get(received.size() - 1).write(payload);
            input.recycle(packet);
        }
        assertEquals(Arrays.asList(2, 4, 4, 3, 4), types);
        assertArrayEquals(frames[0], received.get(0).toByteArray());
        assertArrayEquals(frames[1], received.get(1).toByteArray());
        server.close();
    }

    /** A NAL unit after its start code, with the given header byte and length. */
    private static byte[] nalUnit(int header, int length) {
        byte[] unit = new byte[length];
        unit[3] = 1;
        unit[4] = (byte) header;
        for (int i = 5; i < length; i++) {
            unit[i] = (byte) (i % 251);
        }
        return unit;
    }
}
