/*
 * Listens for recording configuration changes and passes the silenced state of one audio session
 * to the monitor behind its capture thread. The owner thread finds the state for its session id in
 * the reported list. The monitor is updated only when this thread is still the monitor's current
 * thread and the state differs from the last one seen. After an update the monitor recomputes its
 * own state.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

public final class AudioSilenceCallback extends AudioManager.AudioRecordingCallback {
    public final int sessionId;
    public final AudioCaptureThread owner;

    public AudioSilenceCallback(AudioCaptureThread owner, int sessionId) {
        this.sessionId = sessionId;
        this.owner = owner;
    }

    @Override
    public final void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        final int sessionId = this.sessionId;
        AudioCaptureThread owner = this.owner;
        final Boolean silenced = owner.findSilencedState(configs, sessionId);
        // A null result leaves the monitor untouched.
        if (silenced != null) {
            ContentInfoWrapper config = owner.audioConfig;
            AudioRecordingMonitor monitor = (AudioRecordingMonitor) config.target;
            // Callbacks whose owner is no longer the monitor's current thread are ignored.
            if (owner == monitor.rdpThread) {
                final Boolean prevSilenced = monitor.silenced;
                // A null previous state counts as a change, so the first report always reaches the
                // monitor.
                if (prevSilenced == null || (prevSilenced.booleanValue() != silenced.booleanValue())) {
                    final boolean currSilenced = silenced;
                    AudioRecordingMonitor.LOG.debug("Audio session " +
                            (currSilenced ? "SILENCED!" : "not silenced,") +
                            " audioSessionId=" + monitor.sourceFailures);
                    monitor.silenced = silenced;
                    monitor.refreshState();
                }
            }
        }
    }
}
