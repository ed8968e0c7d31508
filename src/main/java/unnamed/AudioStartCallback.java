package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Told by PlaybackManager.startAudio whether the child's audio stream could be started. A stream
 * that cannot be played raises the "audio playback failed" alarm (code 4).
 */
public final class AudioStartCallback {
    public static final int ALARM_AUDIO_PLAYBACK_FAILED = 4;

    public final void onAudioStarted(boolean started) {
        if (!started) {
            BmApp.app.getStateMachine().raiseAlarm(ALARM_AUDIO_PLAYBACK_FAILED);
        }
    }
}
