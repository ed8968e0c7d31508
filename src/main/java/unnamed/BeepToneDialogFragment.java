/*
 * Shows a single-choice dialog listing every BeepTone, with the checked row kept in
 * selectedOrdinal. On recreation that value comes from the saved bundle, otherwise from the app's
 * current beep tone setting. Row clicks and OK go to ToneDialogListener instances and Cancel to a
 * DialogClickListener, each told by its byte code which action it serves. Any MediaPlayer held in
 * player is released both on pause and on dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.dortavan.dormi.BmApp;

public class BeepToneDialogFragment extends BaseDialogFragment {
    public static final Logger2 LOG = new Logger2(BeepToneDialogFragment.class);
    public int selectedOrdinal;
    public MediaPlayer player;

    @Override
    public final void onPause() {
        releasePlayer();
        called = true;
    }

    public final void releasePlayer() {
        if (player != null) {
            // isPlaying or stop can throw IllegalStateException in some player states; it is
            // swallowed so reset and release still run.
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                //ignore
            }
            player.reset();
            player.release();
            // Clearing the field turns repeated calls from onPause and onDismiss into no-ops.
            player = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same "ordinal" key that onCreateDialog reads back.
        outState.putInt("ordinal", selectedOrdinal);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            //restore current tone
            selectedOrdinal = savedInstanceState.getInt("ordinal", BmApp.settings.beepTone.ordinal());
        } else {
            //initialize current tone from the app settings
            selectedOrdinal = BmApp.settings.beepTone.ordinal();
        }
        BeepTone[] beepTones = BeepTone.values();
        // Labels follow the order of BeepTone.values(), so a tone's ordinal is its row index;
        // ordinal 2 checks the third row.
        CharSequence[] options = new CharSequence[beepTones.length];
        int i = 0;
        while (i < beepTones.length) {
            BeepTone e = beepTones[i];
            options[i] = getString(e.labelResId);
            i++;
        }
        MaterialAlertDialog dialogBuilder = new MaterialAlertDialog(requireContext());
        dialogBuilder.setTitleId(StringResourceIds.pref_beep_tone_dialog_title);
        dialogBuilder.setSingleChoiceItemsWithListener(options, selectedOrdinal, new ToneDialogListener(this, beepTones, (byte) 0));
        dialogBuilder.setPositiveButtonId(StringResourceIds.dlg_ok, new ToneDialogListener(this, beepTones, (byte) 1));
        dialogBuilder.setNegativeButtonId(StringResourceIds.dlg_cancel, new DialogClickListener(this, (byte) 2));
        return dialogBuilder.create();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        releasePlayer();
        super.onDismiss(dialog);
    }
}
