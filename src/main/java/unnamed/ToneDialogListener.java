package unnamed;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.dortavan.dormi.BmApp;

/**
 * Listener of the beep tone dialog. kind 0: a tone was tapped; it is checked and previewed once.
 * kind 1: OK; the checked tone is saved when it differs from the current one, and the dialog
 * closes.
 */
public final class ToneDialogListener implements DialogInterface.OnClickListener {
    public final BeepToneDialogFragment fragment;
    public final BeepTone[] tones;
    public final byte kind;

    public ToneDialogListener(BeepToneDialogFragment fragment, BeepTone[] tones, byte kind) {
        this.fragment = fragment;
        this.tones = tones;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            fragment.selectedOrdinal = which;
            fragment.releasePlayer();
            BeepTone tone = tones[which];
            if (tone != BeepTone.NONE) {
                MediaPlayer player = MediaPlayer.create(BmApp.app, tone.soundResId);
                // create gives null when the sound cannot be played; there is nothing to preview.
                if (player != null) {
                    fragment.player = player;
                    player.setOnCompletionListener(new PlaybackCompletionListener(fragment));
                    player.start();
                }
            }
            return;
        }
        BeepTone tone = tones[fragment.selectedOrdinal];
        AppSettings settings = BmApp.settings;
        if (settings.beepTone != tone) {
            settings.beepTone = tone;
            settings.getPrefs().edit().putString("beep_on_baby_crying_tone", tone.name()).apply();
            ((SettingsListener) ServiceLocator.get(SettingsListener.class)).onSettingsChanged();
            ((ValueListener) ServiceLocator.get(ValueListener.class)).onValue(tone);
        }
        fragment.dismissInternal(false, false);
    }
}
