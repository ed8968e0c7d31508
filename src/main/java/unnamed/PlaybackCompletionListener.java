/*
 * MediaPlayer calls onCompletion when a sound finishes playing, and this listener then has the
 * owning BeepToneDialogFragment release its player.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Notifies fragment that playback is finished.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BeepToneDialogFragment owner;

    public PlaybackCompletionListener(BeepToneDialogFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

        final Logger2 log = BeepToneDialogFragment.LOG;

        final BeepToneDialogFragment fragment = owner;

        fragment.releasePlayer();
    }
}
