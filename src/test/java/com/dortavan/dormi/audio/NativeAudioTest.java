package com.dortavan.dormi.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dortavan.dormi.audio.codecs.impl.OpusCodec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BiquadFilter;
import unnamed.OpusEncoder;

/**
 * The app's native libraries, through their Java classes: the child measures the room's
 * level (AudioManipulation, AudioPipeline), notches steady tones out of what it sends and encodes
 * it (OpusCodec); the parent decodes it (OpusEncoder, the decoder's wrapper). 16-bit PCM at 16 kHz.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAudioTest {

    private static ByteBuffer sine(ByteBuffer buffer, double hz, double amplitude) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; buffer.remaining() >= 2; i++) {
            buffer.putShort((short) Math.round(amplitude * Math.sin(2 * Math.PI * hz * i / 16000)));
        }
        buffer.flip();
        return buffer;
    }

    private static double energy(ByteBuffer samples) {
        double sum = 0;
        for (int i = samples.position(); i + 1 < samples.limit(); i += 2) {
            sum += Math.pow(samples.order(ByteOrder.LITTLE_ENDIAN).getShort(i), 2);
        }
        return sum;
    }

    @Test
    public void aLoudToneMeasuresClearlyAboveAQuietOneAndSilence() {
        AudioManipulation meter = new AudioManipulation(null);
        float loud = meter.getSoundLevel(sine(ByteBuffer.allocateDirect(1920), 1000, 16000), 0, 960);
        float quiet = meter.getSoundLevel(sine(ByteBuffer.allocate(1920), 1000, 100), 0, 960);
        float silence = meter.getSoundLevel(ByteBuffer.allocate(1920), 0, 960);
        meter.release();
        assertEquals(-9, loud, 1);
        assertEquals(-53, quiet, 1);
        assertEquals(-100, silence, 0);
    }

    @Test
    public void aNotchSlotRemovesItsToneFromTheSamplesInPlace() {
        AudioPipeline pipeline = new AudioPipeline(new BiquadFilter(2, 100, 1.0), new BiquadFilter(3, 3200, 1.3), 1f);
        ByteBuffer tone = sine(ByteBuffer.allocate(16000), 1000, 16000);
        float before = pipeline.getSoundLevelAfterHpf(tone, 8000);
        pipeline.applyNotchAndGain(tone, 8000);
        assertEquals(before, pipeline.getSoundLevelAfterHpf(tone, 8000), 0.5);

        float[] notch = new float[5];
        BiquadFilter.computeCoefficients(1000, notch);
        pipeline.setNotchSlot(0, notch);
        pipeline.applyNotchAndGain(tone, 8000);
        assertTrue(pipeline.getSoundLevelAfterHpf(tone, 8000) < before - 20);
        pipeline.destroy();
    }

    @Test
    public void opusRoundTripKeepsATonesEnergyAndReportsATooShortBuffer() {
        long encoder = OpusCodec.createEncoder();
        OpusEncoder decoder = new OpusEncoder(16000, 60);
        assertEquals(0, OpusCodec.createEncoderResult(encoder));
        assertEquals(0, OpusCodec.createDecoderResult(decoder.nativeHandle));

        // 20 ms, 20 whole periods: repeated, it is one steady tone
        ByteBuffer frame = sine(ByteBuffer.allocate(640), 1000, 8000);
        byte[] packet = new byte[4000];
        ByteBuffer decoded = ByteBuffer.allocateDirect(640);
        for (int i = 0; i < 5; i++) {
            int length = OpusCodec.encode(encoder, frame.array(), 0, 640, false, packet, 0, packet.length, false);
            assertTrue(length > 0);
            decoded.clear();
            assertEquals(320, decoder.encode(ByteBuffer.wrap(packet, 0, length), decoded));
        }
        assertEquals(1, energy(decoded) / energy(frame), 0.3);

        int length = OpusCodec.encode(encoder, frame.array(), 0, 640, false, packet, 0, packet.length, false);
        assertEquals(-2, decoder.encode(ByteBuffer.wrap(packet, 0, length), ByteBuffer.allocate(200)));
        OpusCodec.destroyEncoder(encoder);
    }
}
