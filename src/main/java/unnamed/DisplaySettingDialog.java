/*
 * Shows a dialog with a caller-supplied title and message and a settings positive button. The show
 * helper fills the fields directly, and onSaveInstanceState writes them to the Bundle so
 * onCreateDialog can restore them after the framework recreates the fragment through the
 * no-argument constructor.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.dortavan.dormi.ui.BmActivity;

public class DisplaySettingDialog extends BaseDialogFragment {
    public DisplaySetting setting;
    public String title;
    public String message;

    public DisplaySettingDialog() {}

    public static void show(BmActivity context, String title, String message, DisplaySetting displaySetting) {
        DisplaySettingDialog dialog = new DisplaySettingDialog(0);
        dialog.title = title;
        dialog.message = message;
        dialog.setting = displaySetting;

        dialog.show(context.l0(), DisplaySettingDialog.class.getSimpleName());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("title", title);
        outState.putString("message", message);
        // The setting must be non-null here, because its ordinal is stored rather than the object.
        outState.putInt("setting", setting.ordinal());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            int index = savedInstanceState.getInt("setting");
            // An index that fails these checks, such as -1, restores a null setting instead of
            // throwing.
            this.setting = (index == -1 || index < 0 || index > DisplaySetting.values().length) ? null : DisplaySetting.values()[index];
        }
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        DialogParams params = (DialogParams) builder.target;
        params.title = title;
        params.message = message;
        // Only a positive button is added, and its click is routed to a DialogClickListener built
        // with this fragment and id 5.
        builder.setPositiveButtonId(StringResourceIds.menu_settings, new DialogClickListener(this, (byte) 5));
        return builder.create();
    }

    public DisplaySettingDialog(int i) {}
}
