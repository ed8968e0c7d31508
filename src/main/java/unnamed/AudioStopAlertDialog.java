package unnamed;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Tells the user that monitoring was stopped because the microphone failed.
 */
public final class AudioStopAlertDialog extends BaseDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        builder.setTitleId(StringResourceIds.dlg_audio_error_now_title);
        builder.setMessageId(StringResourceIds.dlg_audio_error_now_message);
        builder.setPositiveButtonId(StringResourceIds.dlg_ok, null);
        return builder.create();
    }
}
