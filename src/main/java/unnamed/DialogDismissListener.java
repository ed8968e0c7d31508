/*
 * Forwards a dialog dismissal to the fragment's onDismiss, passing the fragment's own dialog, and
 * does nothing once the fragment holds none.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements Dialog.OnDismissListener {
    public final BaseDialogFragment fragment;
    
    public DialogDismissListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        final Dialog f = fragment.dialog;
        if (f != null) {
            fragment.onDismiss(f);
        }
    }
}
