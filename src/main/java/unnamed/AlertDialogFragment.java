/*
 * Supplies the dialog for a dialog fragment: a preset dialog if one was set, otherwise an empty
 * AlertDialog built on first use and cached for later calls; cancel events go to an optional
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends BaseDialogFragment {
    public Dialog presetDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A preset dialog wins and leaves showsDialog untouched.
        Dialog dialog = this.presetDialog;
        if (dialog == null) {
            // Cleared only on the fallback path, before the AlertDialog is built or reused.
            showsDialog = false;
            Dialog tmp = this.alertDialog;
            if (tmp == null) {
                Context context = requireContext();
                CollectionUtils.checkNotNull(context);
                AlertDialog created = new AlertDialog.Builder(context).create();
                tmp = created;
                // Cached so repeated onCreateDialog calls return the same instance.
                this.alertDialog = created;
            }
            dialog = tmp;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancellation is ignored when no listener is set.
        DialogInterface.OnCancelListener listener = this.cancelListener;
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
