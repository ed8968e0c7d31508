/*
 * Dialog fragment that reports the KillCounter count and whether a sudden death was detected, with
 * buttons chosen by openSettings and that count. A static shown flag stops show from stacking a
 * second dialog. Cancelling or dismissing clears that flag and also turns off the persisted
 * sudden_death_detected setting. openSettings survives recreation through the saved instance
 * state.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.text.Format;
import java.text.MessageFormat;

/**
 * Sudden death dialog.
 */
public class SuddenDeathDialogFragment extends BaseDialogFragment {
    /**
     * Static, so it spans every instance in the process; show sets it, and onCancel and onDismiss
     * clear it.
     */
    public static boolean shown;
    public boolean openSettings;

    /**
     * Recreation by the framework goes through this constructor, so openSettings defaults to true
     * unless the saved state says otherwise.
     */
    public SuddenDeathDialogFragment() {
        openSettings = true;
    }

    public static void show(BmActivity activity, boolean openSettings) {
        if (shown) {
            return;
        }
        // The int constructor leaves openSettings false until the next line sets it.
        final SuddenDeathDialogFragment dlg = new SuddenDeathDialogFragment(0);
        dlg.openSettings = openSettings;
        dlg.show(activity.l0(), SuddenDeathDialogFragment.class.getSimpleName());
        shown = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("open_settings", openSettings);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key falls back to true, matching the no-argument constructor.
            openSettings = savedInstanceState.getBoolean("open_settings", true);
        }
        final Format format = new MessageFormat(BmApp.app.getString(R.string.sudden_death_dialog_message_fmt));
        final int killCount = KillCounter.getCount();
        // The pattern gets the count as argument 0 and 1 or 0 for the detected flag as argument 1;
        // for example, 4 kills with detection gives {4, 1}.
        final String message = format.format(
                new Object[]{killCount,
                             BmApp.settings.suddenDeathDetected ?
                                 1 : 0});
        final MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());

        builder.setTitleId(R.string.sudden_death_dialog_title);
        ((DialogParams) builder.target).message = message;
        // With openSettings, three or more kills add a negative button, and fewer make the dialog
        // non-cancelable. Without openSettings, any kill count above zero shows a single button
        // with the negative text, and zero shows a plain OK with no listener.
        if (openSettings) {
            builder.setPositiveButtonId(R.string.sudden_death_dialog_positive_button,
                                        new DialogClickListener(this, (byte) 4));
            if (killCount >= 3) {
                builder.setNegativeButtonId(R.string.sudden_death_dialog_negative_button,
                                            new DialogClickListener5((byte) 2));

            } else {
                // not cancelable, also on an already created dialog
                cancelable = false;
                final Dialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
            }
        } else if (killCount > 0) {
            builder.setPositiveButtonId(R.string.sudden_death_dialog_negative_button,
                                        new DialogClickListener5((byte) 3));
        } else {
            builder.setPositiveButtonId(R.string.dlg_ok, null);
        }
        return builder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        shown = false;
        final AppSettings appSettings = BmApp.settings;
        // The preference is written only when the flag was set.
        if (!appSettings.suddenDeathDetected) {
            return;
        }
        appSettings.suddenDeathDetected = false;
        appSettings.getPreferences().edit().putBoolean("sudden_death_detected",
                                                       appSettings.suddenDeathDetected).apply();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        shown = false;
        final AppSettings appSettings = BmApp.settings;
        if (appSettings.suddenDeathDetected) {
            appSettings.suddenDeathDetected = false;
            appSettings.getPreferences().edit().putBoolean("sudden_death_detected",
                                                           appSettings.suddenDeathDetected).apply();
        }
        super.onDismiss(dialog);
    }

    public SuddenDeathDialogFragment(int i) {
    }
}
