/*
 * Dialog fragment that returns a preset dialog when one is assigned, otherwise builds one empty
 * AlertDialog from the host activity and keeps reusing it. Cancellation is forwarded to an
 * optional listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment2 extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public AlertDialogFragment2() {}

    public AlertDialogFragment2(int i) {}

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Copied into a local so the null check and the call use the same listener.
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle origin) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        // Reached only when no preset dialog is set, and it runs on every such call, including
        // those that return the cached AlertDialog.
        setShowsDialog(false);
        // The AlertDialog is built once and cached, so later calls return the same instance.
        if (this.alertDialog == null) {
            Activity activity = getActivity();
            CollectionUtils.checkNotNull(activity);
            AlertDialog created = new AlertDialog.Builder(activity).create();
            this.alertDialog = created;
            return created;
        }
        return this.alertDialog;
    }
}
