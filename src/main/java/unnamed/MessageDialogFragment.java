/*
 * Dialog fragment that shows a title and a message with a single OK button, and keeps both strings
 * across recreation through the saved-state bundle.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.dortavan.dormi.ui.BmActivity;

public class MessageDialogFragment extends BaseDialogFragment {

    public String title;
    public String message;

    public MessageDialogFragment() {}

    public MessageDialogFragment(int ignored) {}

    /**
     * The dialog is shown under the class's simple name as its tag, through the manager returned
     * by activity.l0().
     */
    public static void showMessage(BmActivity activity, String title, String message) {
        MessageDialogFragment activity1 = new MessageDialogFragment(0);
        activity1.title = title;
        activity1.message = message;
        activity1.show(activity.l0(), MessageDialogFragment.class.getSimpleName());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateDialog.
        outState.putString("title", title);
        outState.putString("message", message);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated fragment starts with null fields, so the saved values are restored here
        // before the dialog is built.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
        }

        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        DialogParams params = (DialogParams) builder.target;
        params.title = title;
        params.message = message;
        builder.setNegativeButtonId(StringResourceIds.dlg_ok, null);

        return builder.create();
    }
}
