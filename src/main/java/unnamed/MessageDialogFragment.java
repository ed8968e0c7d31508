package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.dortavan.dormi.ui.BmActivity;

/**
 * Shows a dialog with a title, a message and a single OK button.
 */
public class MessageDialogFragment extends BaseDialogFragment {

    public String title;
    public String message;

    public MessageDialogFragment() {}

    public MessageDialogFragment(int ignored) {}

    public static void showMessage(BmActivity activity, String title, String message) {
        MessageDialogFragment activity1 = new MessageDialogFragment(0);
        activity1.title = title;
        activity1.message = message;
        activity1.show(activity.l0(), MessageDialogFragment.class.getSimpleName());
    }

    @Override
    public final void saveInstanceState(Bundle outState) {
        // The fields set by showMessage do not survive recreation of the fragment, so they are
        // saved here.
        outState.putString("title", title);
        outState.putString("message", message);
        super.saveInstanceState(outState);
    }

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        // After recreation the restored values replace the fields. On first creation the values
        // set by showMessage are used.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
        }

        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;
        // OK is the negative button and has no listener attached.
        builder.setNegativeButtonId(StringResourceIds.dlg_ok, null);

        return builder.create();
    }
}
