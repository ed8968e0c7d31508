/*
 * Dialog fragment that tells the user about a video crash. newInstance stores in the "isplayback"
 * argument whether the crash concerns playback; that flag picks the message and is handed to the
 * override button's listener.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class VideoCrashDialogFragment extends BaseDialogFragment
{
    public static final int REQUEST_CODE_NONE = 0;
    
    public static VideoCrashDialogFragment newInstance(final boolean b) {
        final VideoCrashDialogFragment videoCrashDialogFragment = new VideoCrashDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isplayback", b);
        videoCrashDialogFragment.setArgs(bundle);
        return videoCrashDialogFragment;
    }
    
    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        // Without arguments, e.g. when created directly instead of through newInstance, it reports
        // through Logger3.fail and returns null rather than a dialog.
        if (this.arguments != null) {
            final boolean boolean1 = this.arguments.getBoolean("isplayback");
            final MaterialAlertDialog materialAlertDialog = new MaterialAlertDialog(this.requireContext());
            materialAlertDialog.setTitleId(StringResourceIds.video_crash_title);
            materialAlertDialog.setMessageId(boolean1 ? StringResourceIds.video_crash_playback_body : StringResourceIds.video_crash_recording_body);
            materialAlertDialog.setNegativeButtonId(StringResourceIds.video_crash_override, new DialogClickListener2(boolean1));
            // The back-off button uses DialogClickListener5 with code 4, whatever the isplayback
            // value.
            materialAlertDialog.setPositiveButtonId(StringResourceIds.video_crash_backoff, new DialogClickListener5((byte)4));
            return materialAlertDialog.create();
        }
        Logger3.fail("Fragment ", this, " does not have any arguments.");
        return null;
    }
}
