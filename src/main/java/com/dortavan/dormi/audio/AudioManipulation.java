package com.dortavan.dormi.audio;

import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;

import java.nio.ByteBuffer;

public class AudioManipulation {

    /**
     * methods implemented in native
     */
    private static native long wCreateAudioManipulationState();
    /**
     * Takes exactly five filter coefficients, in the order returned by
     * AudioFilterParams.getCoefficients().
     */
    private static native long wCreateAudioManipulationStateWithFilter(float filterCoeff0, float filterCoeff1, float filterCoeff2, float filterCoeff3, float filterCoeff4);
    private static native void wDestroy(long state);

    private static native float wGetSoundLevelWithFilter(long state, Object inBuffer, int offset, int numSamples, boolean useDirectBuffer);
    /**
     * timeStampMs is taken from SystemClock.elapsedRealtime(), a monotonic clock in milliseconds
     * since boot.
     */
    private static native float wGetSoundLevelWithFilterApplyGain(long state, Object inBuffer, int offset, int numSamples, boolean useDirectBuffer, long timeStampMs);

    private static native void wSetNewStartGain(long state, float newStartGain);

    // static init
    static {
        // A load failure is reported, not thrown, so the class still loads. Each native call will
        // then throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("audio_manipulation");
        }
        catch (UnsatisfiedLinkError ex) {
            BmApp.reportError(R.string.error_jni_lib_load);
        }
    }

    public AudioManipulation(AudioFilterParams fp) {
        if (fp != null) {
            float[] fc = fp.getCoefficients();
            // Anything other than five coefficients fails here, before any native state is
            // created.
            Validate.isTrue(fc.length == 5);
            _nativeHandle = wCreateAudioManipulationStateWithFilter(fc[0], fc[1], fc[2], fc[3], fc[4]);
        }
        else {
            _nativeHandle = wCreateAudioManipulationState();
        }
    }

    /**
     * Returns the sound level of the provided audio buffer.
     *
     * @param audioSamplesBuffer - ByteBuffer containing audio data
     * @param offset - offset to start in buffer
     * @param numInSamples - number of audio samples
     * @return level of audio
     */
    public float getSoundLevel(ByteBuffer audioSamplesBuffer, int offset, int numInSamples) {
        float res;
        if (audioSamplesBuffer.isDirect()) {
            res = wGetSoundLevelWithFilter(_nativeHandle, audioSamplesBuffer, offset, numInSamples, true);
        }
        else {
            // Heap buffers pass their backing array with arrayOffset() halved (bytes to 16-bit
            // samples) and added to offset. For example, arrayOffset 10 and offset 4 give 9.
            res = wGetSoundLevelWithFilter(_nativeHandle, audioSamplesBuffer.array(), offset + (audioSamplesBuffer.arrayOffset() / 2),
                                           numInSamples, false);
        }

        return res;
    }

    /**
     * Returns the sound level of the provided audio buffer with gain applied.
     *
     * @param audioSamplesBuffer - ByteBuffer containing audio data
     * @param offset - offset to start in buffer
     * @param numInSamples - number of audio samples
     * @return level of audio
     */
    public float getSoundLevelWithGain(ByteBuffer audioSamplesBuffer, int offset, int numInSamples) {
        float res;
        if (audioSamplesBuffer.isDirect()) {
            res = wGetSoundLevelWithFilterApplyGain(_nativeHandle, audioSamplesBuffer, offset, numInSamples, true, SystemClock.elapsedRealtime());
        }
        else {
            res = wGetSoundLevelWithFilterApplyGain(_nativeHandle, audioSamplesBuffer.array(), offset + (audioSamplesBuffer.arrayOffset() / 2),
                                                    numInSamples, false, SystemClock.elapsedRealtime());
        }

        return res;
    }

    public void setStartGain(float startGain) {
        wSetNewStartGain(_nativeHandle, startGain);
    }

    public void release() {
        wDestroy(_nativeHandle);
        // Zeroing the handle stops finalize() from destroying the native state a second time.
        _nativeHandle = 0;
    }

    @Override
    protected void finalize() throws Throwable {
        if (_nativeHandle != 0) {
            wDestroy(_nativeHandle);
            _nativeHandle = 0;
        }
        super.finalize();
    }

    /**
     * Zero means no native state is held.
     */
    private long _nativeHandle = 0;
}
