package unnamed;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Tells the user that the monitoring service could not be started in the foreground.
 */
public class ForegroundErrorDialog extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        builder.setTitleId(StringResourceIds.dlg_service_start_error_title);
        builder.setMessageId(StringResourceIds.dlg_service_start_error_message);
        builder.setPositiveButtonId(StringResourceIds.dlg_ok, null);
        return builder.create();
    }
}
