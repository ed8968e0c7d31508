package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;

import com.dortavan.dormi.audio.codecs.impl.OpusCodec;

/**
 * Start-up warm-up of the audio stack, run off the main thread so the first session does not pay
 * for loading the platform audio classes and the codec library.
 */
public final class MediaWarmup {
    public static final int SAMPLE_RATE = 16000;

    private MediaWarmup() {
    }

    /** Loads the playback side of the platform audio. */
    public static int warmUpPlayback() {
        return AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    /** Loads the recording side of the platform audio. */
    public static int warmUpRecording() {
        return AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    /** Initialises OpusCodec, which loads the opus_controller library. */
    public static void warmUpCodecs() {
        initialize(OpusCodec.class);
    }

    /** Runs the static initialiser of cls; a failure there propagates. */
    public static void initialize(Class<?> cls) {
        try {
            Class.forName(cls.getName(), true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
