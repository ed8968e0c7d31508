/*
 * Audio-focus callback whose behaviour is picked by focusMode: mode 0 ignores the change, and any
 * other mode only reads RingtonePickerFragment.LOG before returning.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	public final byte focusMode;

	public AudioFocusListener(byte mode) {
		this.focusMode = mode;
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {
		switch (this.focusMode) {
			case 0:
				break;
			default:
				Logger2 logger2 = RingtonePickerFragment.LOG;
				break;
		}
	}

	private final void dispatchFocus(int focusChange) {
	}
}
