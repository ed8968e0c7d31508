/*
 * Callback receiving start, pause, stop and resume notifications for playback.
 */
package unnamed;

public interface PlaybackListener extends Callback {
	public void onStart();

	public void onPause();

	public void onStop();

	public void onResume();
}
