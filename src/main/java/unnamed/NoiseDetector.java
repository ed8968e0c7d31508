package unnamed;

import com.dortavan.dormi.audio.AudioPipeline;

/**
 * The child's noise detection runs in the native audio pipeline (AudioPipeline with its
 * BiquadFilters, driven by ToneDecoderThread and the Capacitor).
 */
public final class NoiseDetector {

    private NoiseDetector() {
    }

    /** Loads the audio_pipeline library ahead of the first session. */
    public static void preload() {
        MediaWarmup.initialize(AudioPipeline.class);
    }
}
