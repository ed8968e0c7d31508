package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A fragment that shows a dialog. show() adds it to a manager without a container; once the
 * activity side exists it builds its dialog with onCreateDialog, shows it while started and
 * hides it while stopped. Cancel and dismiss of the dialog come back through onCancel and
 * onDismiss (DialogCancelRelay, DialogDismissListener); a dismiss removes the fragment again.
 */
public class BaseDialogFragment extends BaseFragment {
    /** The dialog while the fragment holds one, else null. */
    public Dialog dialog;
    /** Whether back and touches outside close the dialog; applied to the dialog when built. */
    public boolean cancelable = true;
    /** False when the fragment is used as a plain fragment in a container. */
    public boolean showsDialog = true;
    /** Set once dismissed, cleared by show(). */
    public boolean dismissed;
    /** Set while the dialog goes away with the view, so its dismiss does not remove us twice. */
    public boolean viewDestroyed;
    /** The state given to onCreate, handed to onCreateDialog and the dialog. */
    public Bundle savedState;

    /** Adds this fragment to manager under tag, which then shows the dialog. */
    public void show(FragmentManager2 manager, String tag) {
        dismissed = false;
        new BackStackEntry(manager).add(0, this, tag).commit(false);
    }

    /** Closes the dialog and removes the fragment. */
    public void dismiss() {
        dismissInternal(false, false);
    }

    /**
     * Closes the dialog (unless the call comes from its own dismiss) and removes the fragment,
     * at most once.
     */
    public final void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed)
            return;
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            if (!fromOnDismiss)
                dialog.dismiss();
        }
        viewDestroyed = true;
        FragmentManager2 manager = fragmentManager;
        if (manager != null)
            new BackStackEntry(manager).remove(this).commit(allowStateLoss);
    }

    /** Builds the dialog; subclasses return their own. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public void onCancel(DialogInterface dialog) {
    }

    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed)
            dismissInternal(true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showsDialog = containerId == 0;
        savedState = savedInstanceState;
        if (savedInstanceState != null) {
            cancelable = savedInstanceState.getBoolean("android:cancelable", true);
            showsDialog = savedInstanceState.getBoolean("android:showsDialog", showsDialog);
        }
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();
        if (!showsDialog || dialog != null)
            return;
        dialog = onCreateDialog(savedState);
        if (dialog == null)
            return;
        if (view != null)
            dialog.setContentView(view);
        dialog.setOwnerActivity(getActivity());
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new DialogCancelRelay(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        if (savedState != null) {
            Bundle dialogState = savedState.getBundle("android:savedDialogState");
            if (dialogState != null)
                dialog.onRestoreInstanceState(dialogState);
        }
        savedState = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            viewDestroyed = false;
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null)
            dialog.hide();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (dialog != null)
            outState.putBundle("android:savedDialogState", dialog.onSaveInstanceState());
        if (!cancelable)
            outState.putBoolean("android:cancelable", false);
        if (!showsDialog)
            outState.putBoolean("android:showsDialog", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseDialog();
    }

    /** A dialog fragment mostly has no view, so the dialog is also let go here. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseDialog();
    }

    /** Closes the dialog that goes with the view; its dismiss must not remove the fragment. */
    public final void releaseDialog() {
        if (dialog != null) {
            viewDestroyed = true;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (!dismissed)
                onDismiss(dialog);
            dialog = null;
        }
    }
}
