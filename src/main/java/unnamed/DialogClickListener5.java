/*
 * Handles a dialog button click, with the effect chosen by a kind byte: kind 0 clears a persisted
 * audio-error flag and its error code, kinds 2 and 3 both remove the stored KILL_COUNT entry, and
 * kind 1 only reads the discount dialog's showing flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.dortavan.dormi.BmApp;

public final class DialogClickListener5 implements DialogInterface.OnClickListener {

    public final byte kind;

    public DialogClickListener5(byte tag) {
        kind = tag;
    }

    public DialogClickListener5(DiscountOfferDialogFragment discountOfferDialogFragment) {
        // The dialog fragment argument is not kept; only the kind it sets matters when the click
        // arrives.
        kind = 1;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int which) {
        switch(kind) {
            case 0:
                AppSettings settings = BmApp.settings;
                // Only a set flag triggers the reset, so a click with no recorded error writes
                // nothing; when it does run, false and -1 are written back to preferences together
                // in one apply.
                if (settings.audioErrorDuringLastSession) {
                    settings.audioErrorDuringLastSession = false;
                    settings.audioErrorCode = -1;
                    settings.getPrefs().edit()
                            .putBoolean("audio_err_during_last_session", settings.audioErrorDuringLastSession)
                            .putInt("audio_err_during_last_session_ec", settings.audioErrorCode)
                            .apply();
                }
                break;
            case 1:
                boolean showing = DiscountOfferDialogFragment.discountDialogShowing;
                break;
            case 2:
                Logger2 logger2 = KillCounter.logger;
                // Kinds 2 and 3 do the same removal, so either button clears the count.
                BmApp.crashRestore.remove2("KILL_COUNT", true);
                break;
            case 3:
                Logger2 logger = KillCounter.logger;
                BmApp.crashRestore.remove2("KILL_COUNT", true);
                break;
        }
    }
}
