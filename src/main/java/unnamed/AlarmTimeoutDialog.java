package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.dortavan.dormi.BmApp;

/**
 * Lets the user pick how long a lost connection may last before the alarm sounds. A tap saves the
 * choice and closes the dialog (DialogClickListener kind 1).
 */
public final class AlarmTimeoutDialog extends BaseDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        RecordingDuration[] durations = RecordingDuration.values();
        CharSequence[] options = new CharSequence[durations.length];
        for (int i = 0; i < durations.length; i++) {
            options[i] = getString(durations[i].labelRes);
        }
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        builder.setTitleId(StringResourceIds.pref_connlost_timeout_title);
        builder.setSingleChoiceItemsWithListener(options, BmApp.settings.connectionLostTimeout.ordinal(),
                new DialogClickListener(durations, (byte) 1));
        builder.setNegativeButtonId(StringResourceIds.dlg_cancel, null);
        return builder.create();
    }
}
