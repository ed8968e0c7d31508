package unnamed;

import android.media.AudioManager;

/**
 * Audio focus listener of the parent's playback (kind 0). The monitor keeps playing whatever
 * focus it has, so the change is only logged.
 */
public final class FocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {
    public static final Logger2 log = new Logger2(FocusChangeHandler.class);

    public final byte kind;

    public FocusChangeHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        log.debug("audio focus changed (" + kind + "): " + focusChange);
    }
}
