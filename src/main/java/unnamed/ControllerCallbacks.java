/*
 * Callbacks for start, reset, stop, preparation, errors, progress, playing, mute and track
 * changes, plus two queries returning the current and next SessionMessage.
 */
package unnamed;

public interface ControllerCallbacks {
	void onStart();

	void onReset();

	void onStop();

	SessionMessage nextTrack();

	SessionMessage currentTrack();

	void onStateChanged(boolean fromAudioFocusLoss, boolean paused);

	void onPrepared();

	void onError(int error);

	void onProgress(int progress);

	void onPlayingChanged(boolean isPlaying);

	void onMuteChanged(boolean isMute, boolean muteChanged);

	void onTrackChanged(SessionMessage track);
}
