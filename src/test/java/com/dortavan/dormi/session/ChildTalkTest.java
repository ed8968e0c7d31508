package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.audio.codecs.impl.OpusCodec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import unnamed.BillingState;
import unnamed.ChildSession;
import unnamed.MediaLink;
import unnamed.MessageFactory;
import unnamed.PeerRole;
import unnamed.SessionMessage;

/**
 * The monitoring child takes a parent's talk request and plays the frames of the parent's
 * talk stream (link 2, stream 4) on its speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildTalkTest {

    @Rule
    public final AppStart appStart = new AppStart();

    private double loudest;

    /** The child's speaker: the loudest sample it played. */
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
        ByteBuffer pcm = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i + 1 < data.length; i += 2) {
            loudest = Math.max(loudest, Math.abs(pcm.getShort(i)));
        }
    };

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(speaker);
    }

    @Test
    public void theChildPlaysTheParentsVoice() throws Exception {
        ShadowAudioTrack.addAudioDataListener(speaker);
        AppStart.startPaired(PeerRole.CHILD);
        for (int i = 0; i < 20 && MediaLink.INSTANCE.info == null; i++) {
            AppStart.idle(500);
        }
        ChildSession child = (ChildSession) BmApp.app.activeSession;
        child.stateFsm.setState(BillingState.RUNNING);

        // the parent's request, as the child's link hands it over
        SessionMessage request = MessageFactory.streamingOnDemandRequest(UUID.randomUUID(), (short) 2, 1, true, true,
                MessageFactory.newTalkStreamId(4), null);
        child.localServerCallback.onTrackChanged(SessionMessage.parseFrom(request.toBytes()));
        AppStart.idle(0);
        assertEquals(4, (int) MediaLink.INSTANCE.decoders.keySet().iterator().next());

        // a second of a 1 kHz tone in 60 ms Opus frames, as they come off the data link
        long encoder = OpusCodec.createEncoder();
        ByteBuffer tone = ByteBuffer.allocate(1920).order(ByteOrder.LITTLE_ENDIAN);
        for (int frame = 0; frame < 17; frame++) {
            for (int i = 0; i < 960; i++) {
                tone.putShort(i * 2, (short) (12000 * Math.sin(2 * Math.PI * 1000 * (frame * 960 + i) / 16000)));
            }
            byte[] opus = new byte[400];
            int length = OpusCodec.encode(encoder, tone.array(), 0, 1920, false, opus, 0, opus.length, false);
            ByteBuffer datagram = ByteBuffer.allocate(MediaLink.FRAME_HEADER_SIZE + length);
            datagram.putInt(4).putInt(frame).put(MediaLink.KIND_DATA).put(opus, 0, length).flip();
            MediaLink.INSTANCE.receive(datagram);
            AppStart.idle(60);
        }
        OpusCodec.destroyEncoder(encoder);
        AppStart.idle(1000);
        assertTrue("loudest sample " + loudest, loudest > 3000);
        BmApp.app.activeSession.onMonitoringStopped();
        AppStart.idle(0);
    }
}
