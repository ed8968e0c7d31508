/*
 * Relays a dialog cancel to the fragment's onCancel, passing the fragment's own dialog rather than
 * the one cancelled, and doing nothing while the fragment has no dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelRelay implements DialogInterface.OnCancelListener {
    public final BaseDialogFragment fragment;

    public DialogCancelRelay(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        BaseDialogFragment fragment = this.fragment;
        Dialog fragmentDialog = fragment.dialog;
        if (fragmentDialog != null) {
            fragment.onCancel(fragmentDialog);
        }
    }
}
