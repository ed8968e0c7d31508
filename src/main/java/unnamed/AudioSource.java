package unnamed;

import android.media.AudioManager;
import android.media.MediaRecorder;

import com.dortavan.dormi.BmApp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Microphone inputs the capture thread can record from, in the order they are tried. A source
 * that turns out unreliable (all-zero data) is replaced by the next one.
 */
public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC),
    UNPROCESSED(MediaRecorder.AudioSource.UNPROCESSED),
    VOICE_RECOGNITION(MediaRecorder.AudioSource.VOICE_RECOGNITION),
    CAMCORDER(MediaRecorder.AudioSource.CAMCORDER);

    /** The MediaRecorder.AudioSource value given to AudioRecord. */
    public final int sourceId;

    AudioSource(int sourceId) {
        this.sourceId = sourceId;
    }

    public final int getSourceId() {
        return sourceId;
    }

    /**
     * The sources this device offers. UNPROCESSED is there only when the platform says it supports
     * it.
     */
    public static List<AudioSource> available() {
        ArrayList<AudioSource> sources = new ArrayList<>(values().length);
        for (AudioSource source : values()) {
            if (source == UNPROCESSED) {
                AudioManager audioManager = (AudioManager) BmApp.app.getSystemService("audio");
                if (audioManager == null || !"true".equals(
                        audioManager.getProperty(AudioManager.PROPERTY_SUPPORT_AUDIO_SOURCE_UNPROCESSED))) {
                    continue;
                }
            }
            sources.add(source);
        }
        return sources;
    }

    /**
     * A fresh list of the available sources to try, the one last used successfully first.
     */
    public static LinkedList<AudioSource> createAll() {
        LinkedList<AudioSource> sources = new LinkedList<>(available());
        int last = BmApp.settings.lastUsedAudioSource;
        for (AudioSource source : sources) {
            if (source.ordinal() == last) {
                sources.remove(source);
                sources.addFirst(source);
                break;
            }
        }
        return sources;
    }

    /**
     * Called when recording from this source starts; it becomes the source tried first next time.
     */
    public final void open() {
        if (BmApp.settings.lastUsedAudioSource != ordinal()) {
            BmApp.settings.lastUsedAudioSource = ordinal();
            BmApp.settings.getPrefs().edit().putInt("last_used_audio_source", ordinal()).apply();
        }
    }
}
