package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dortavan.dormi.BmApp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With the sensitivity set by hand, the child's level detector (ToneDecoderThread and its
 * Capacitor) calls a room noisy when its level reaches sensitivity/100 x 60 - 80 dB, and the same
 * sound is quiet again as soon as the sensitivity moves the threshold above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoiseThresholdTest {

    private final AppSettings appSettings = BmApp.settings;

    @After
    public void restoreSettings() {
        BmApp.settings = appSettings;
    }

    @Test
    public void aSoundIsNoiseOnlyAboveTheSensitivitysThreshold() {
        BmApp.settings = new AppSettings(RuntimeEnvironment.getApplication());
        BmApp.settings.childMicAutoSensitivity = false;
        Capacitor capacitor = new Capacitor();
        ArrayList<Boolean> noisy = new ArrayList<>();
        capacitor.listeners.add((SelectionListener) (level, selected) -> noisy.add(selected));
        ToneDecoderThread detector = new ToneDecoderThread(null, capacitor, null, null);

        // a 1 kHz tone at about -53 dB: above -80 dB (sensitivity 0), below -20 dB (100)
        BmApp.settings.childMicSensitivity = 0;
        for (int frame = 0; frame < 12; frame++) {
            detector.processBuffer(tone(100));
        }
        assertEquals(Boolean.TRUE, noisy.get(noisy.size() - 1));
        BmApp.settings.childMicSensitivity = 100;
        detector.processBuffer(tone(100));
        assertEquals(Boolean.FALSE, noisy.get(noisy.size() - 1));
    }

    /**
     * With the smart sensitivity, a cry that goes on after a quiet spell still fills the level
     * detector ten seconds in: the floor it measures against rises only slowly towards the cry.
     */
    @Test
    public void aLongCryStaysNoiseWithTheSmartSensitivity() {
        BmApp.settings = new AppSettings(RuntimeEnvironment.getApplication());
        BmApp.settings.childMicAutoSensitivity = true;
        Capacitor capacitor = new Capacitor();
        ArrayList<Boolean> noisy = new ArrayList<>();
        capacitor.listeners.add((SelectionListener) (level, selected) -> noisy.add(selected));
        ToneDecoderThread detector = new ToneDecoderThread(null, capacitor, null, null);

        // a quiet room at about -70 dB, then a cry at about -45 dB, both rippling by 2-3 dB
        for (int frame = 0; frame < 40; frame++) {
            detector.processBuffer(tone(frame % 2 == 0 ? 15 : 18));
        }
        for (int frame = 0; frame < 160; frame++) {
            detector.processBuffer(tone(frame % 2 == 0 ? 260 : 370));
        }
        assertEquals(Boolean.TRUE, noisy.get(noisy.size() - 1));
    }

    /**
     * A reset of the encoder thread, asked by an interrupt that found the thread busy, waits
     * for the old encoder worker to end (its sink released), not cut short by that interrupt.
     */
    @Test
    public void aResetWaitsForTheOldEncoderWorkerThoughTheThreadIsInterrupted() {
        BmApp.settings = new AppSettings(RuntimeEnvironment.getApplication());
        ToneDecoderThread encoder = new ToneDecoderThread(new AudioRecordingBuffer("test", 4, 960, false)
                .pool.createSlot("RDC"), new Capacitor(), null, null);
        encoder.setSink(new AudioSink(1) {
            @Override
            public void write(byte[] frame, int offset, int length) {
            }

            @Override
            public void release() {
                // a release that takes a second, interrupted or not
                for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
                    Thread.onSpinWait();
                }
            }
        });
        encoder.reset();
        DecodeWorker worker = encoder.worker;
        Thread.currentThread().interrupt();
        encoder.reset();
        assertTrue(Thread.interrupted());
        assertFalse(worker.isAlive());
    }

    /** One 60 ms frame of a 1 kHz tone in 16-bit PCM at 16 kHz. */
    private static ByteBuffer tone(int amplitude) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(1920).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; buffer.remaining() >= 2; i++) {
            buffer.putShort((short) Math.round(amplitude * Math.sin(2 * Math.PI * 1000 * i / 16000)));
        }
        buffer.flip();
        return buffer;
    }
}
