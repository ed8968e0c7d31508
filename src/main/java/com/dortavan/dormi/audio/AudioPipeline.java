/*
 * Wraps a native audio processor reached through a long handle: the constructor packs the
 * high-pass and band-pass biquad coefficients into arrays and creates the native state, and every
 * later call passes that handle back. Level and notch-and-gain methods accept either direct or
 * heap ByteBuffers and pick between the buffer itself and its backing array. Time-dependent gain
 * calls are stamped with SystemClock.elapsedRealtime. destroy or finalize releases the native
 * state and resets handle to NONE.
 */
package com.dortavan.dormi.audio;

import android.os.SystemClock;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;

import java.nio.ByteBuffer;

import unnamed.BiquadFilter;
import unnamed.StringResourceIds;
import unnamed.UiActionRunnable;

public class AudioPipeline {
    public long handle;

    public AudioPipeline(final BiquadFilter hpf, final BiquadFilter bpf, final float startGain) {
        // This value is used only as filterOrder; each filter always gets five coefficients in the
        // order b0, b1, b2, a1, a2, the same order setNotchSlot unpacks.
        final int decimation = 5;
        final int filterOrder = decimation;
        final float[] hpfCoeff = new float[]{hpf.coefficientB0, hpf.coefficientB1, hpf.coefficientB2, hpf.coefficientA1, hpf.coefficientA2};
        final float[] bpfCoeff = new float[]{bpf.coefficientB0, bpf.coefficientB1, bpf.coefficientB2, bpf.coefficientA1, bpf.coefficientA2};

        final int hpfCutoffFreq = 5000;
        final int gainRiseTimeMs = 10;
        final int gainFallTimeMs = 30;
        // Arguments follow the native signature, band-pass coefficients before high-pass; 960
        // fills the samplingRate parameter, and the int cutoff and times widen to long and float.
        handle = wCreate(bpfCoeff, hpfCoeff, filterOrder, 960, hpfCutoffFreq, gainRiseTimeMs, gainFallTimeMs, startGain);
        return;
    }

    /**
     * Returns the sound level of the samples after the high-pass filter.
     */
    public float getSoundLevelAfterHpf(final ByteBuffer samples, final int samplesCount) {
        if (samples.isDirect()) {
            return wGetSoundLevelAfterHpf(handle, samples, 0, samplesCount, true);
        } else {
            // A heap buffer is passed as its backing array with arrayOffset halved, turning a byte
            // offset into a count of two-byte units, e.g. arrayOffset 480 gives 240; a direct
            // buffer is passed as itself with offset 0.
            return wGetSoundLevelAfterHpf(handle, samples.array(), samples.arrayOffset() / 2, samplesCount, false);
        }
    }

    /**
     * Fills 'levels' with the sound levels of the samples after the high-pass and band-pass filters.
     */
    public void getSoundLevelsAfterHpfAndBpf(final ByteBuffer samples, final int samplesCount, final float[] levels) {
        if (samples.isDirect()) {
            wGetSoundLevelsAfterHpfAndBpf(handle, samples, 0, samplesCount, true, levels);
        } else {
            wGetSoundLevelsAfterHpfAndBpf(handle, samples.array(), samples.arrayOffset() / 2, samplesCount, false, levels);
        }
    }

    public void reduceGain(float gainValue) {
        wReduceGain(handle, gainValue, SystemClock.elapsedRealtime());
    }

    public void setNewStartGain() {
        wSetNewStartGain(handle, -1);
    }

    public void resetGainDelay() {
        wResetGainDelay(handle);
    }

    public void applyNotchAndGain(final ByteBuffer samples, final int samplesCount) {
        if (samples.isDirect()) {
            wApplyNotchAndGain(handle, samples, 0, samplesCount, true, SystemClock.elapsedRealtime());
        } else {
            wApplyNotchAndGain(handle, samples.array(), samples.arrayOffset() / 2, samplesCount, false, SystemClock.elapsedRealtime());
        }
    }

    public void setNotchSlot(int idx, float[] coeff) {
        // coeff must hold at least five values, read as b0, b1, b2, a1, a2; a shorter array throws
        // ArrayIndexOutOfBoundsException before any native call.
        wSetNotchSlot(handle, idx, coeff[0], coeff[1], coeff[2], coeff[3], coeff[4]);
    }

    public void clearNotchSlot(int idx) {
        wClearNotchSlot(handle, idx);
    }

    public void clearAllNotchSlots() {
        wClearAllNotchSlots(handle);
    }

    public static final int NONE = 0;

    /**
     * Not a constant, so reading it runs the static initializer below (and loads the library).
     */
    public static int state = NONE;

    static {
        // If loading fails the error is rethrown after the toast, so class initialization fails
        // and later uses of the class throw NoClassDefFoundError.
        try {
            System.loadLibrary("audio_pipeline");
        } catch (UnsatisfiedLinkError e) {
            final int errorMessage = StringResourceIds.error_jni_lib_load;
            if (BmApp.isMainThread()) {
                Toast.makeText(BmApp.app, errorMessage, Toast.LENGTH_LONG).show();
            } else {
                BmApp.uiHandler.post(new UiActionRunnable(errorMessage, (byte) 0));
            }
            // give the toast a chance to show up before the error propagates
            if (!BmApp.isMainThread()) {
                // Only a background thread sleeps, since the toast was posted to the UI handler
                // and needs the main thread free to appear.
                SystemClock.sleep(1500L);
            }
            throw e;
        }
    }

    private static native long wCreate(final float[] bpfCoeff, final float[] hpfCoeff, final int filterOrder, final int samplingRate, final long hpfCutoffFreq, final float gainRiseTpuMs, final float gainFallTimeMs, final float newStartGain);

    private static native void wDestroy(final long handle);

    private static native void wReduceGain(final long handle, final float gainValue, final long elapsedRtMs);

    private static native void wSetNewStartGain(final long handle, final float newStartGain);

    private static native void wResetGainDelay(final long handle);

    private static native void wApplyNotchAndGain(final long handle, final Object samples, final int outOffset, final int samplesCount, final boolean direct, final long elapsedRtMs);

    private static native void wSetNotchSlot(final long handle, final int idx, final float b0, final float b1, final float b2, final float a1, final float a2);

    private static native void wClearNotchSlot(final long handle, final int idx);

    private static native void wClearAllNotchSlots(final long handle);

    private static native float wGetSoundLevelAfterHpf(final long handle, final Object samples, final int outOffset, final int samplesCount, final boolean direct);

    private static native void wGetSoundLevelsAfterHpfAndBpf(final long handle, final Object samples, final int outOffset, final int samplesCount, final boolean direct, final float[] levels);

    @Override
    public final void finalize() throws Throwable {
        // This check keeps a finalizer that runs after destroy from releasing the native state a
        // second time.
        if (handle != NONE) {
            wDestroy(handle);
            handle = NONE;
        }
        super.finalize();
        return;
    }

    public void destroy() {
        // Unlike finalize, there is no check for NONE here; the handle is passed as it is and then
        // cleared.
        wDestroy(handle);
        handle = NONE;
        return;
    }

}
