package unnamed;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/**
 * Platform pre-processing effects that may sit on the capture session. The capture thread attaches
 * one of each to its recorder so their state can be reported, and releases them with it.
 */
public enum AudioEffectType {
    ACOUSTIC_ECHO_CANCELER,
    AUTOMATIC_GAIN_CONTROL,
    NOISE_SUPPRESSOR;

    /**
     * The effect of this type on the audio session, or null when the device has none.
     */
    public final AudioEffect create(int audioSessionId) {
        switch (this) {
            case ACOUSTIC_ECHO_CANCELER:
                return AcousticEchoCanceler.isAvailable() ? AcousticEchoCanceler.create(audioSessionId) : null;
            case AUTOMATIC_GAIN_CONTROL:
                return AutomaticGainControl.isAvailable() ? AutomaticGainControl.create(audioSessionId) : null;
            default:
                return NoiseSuppressor.isAvailable() ? NoiseSuppressor.create(audioSessionId) : null;
        }
    }
}
