package unnamed;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Asks the user to rate the app, or to send feedback instead. Shown at most once per process:
 * shown is set before the first show.
 */
public class RateDialog extends BaseDialogFragment {
    /** Set once the prompt was shown in this process. */
    public static boolean shown;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        builder.setTitleId(StringResourceIds.nag_for_rate_dlg_title);
        builder.setMessageId(StringResourceIds.nag_for_rate_dlg_payload);
        builder.setPositiveButtonId(StringResourceIds.btn_rate, new DialogClickListener3(this, (byte) 1));
        builder.setNegativeButtonId(StringResourceIds.btn_feedback, new DialogClickListener3(this, (byte) 0));
        return builder.create();
    }
}
