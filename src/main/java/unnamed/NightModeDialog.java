package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.dortavan.dormi.BmApp;

/**
 * Lets the user pick the night mode (light, dark, follow the system). The choice is applied by
 * DialogClickListener kind 7.
 */
public class NightModeDialog extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        NightMode[] modes = NightMode.values();
        CharSequence[] labels = new CharSequence[modes.length];
        for (int i = 0; i < modes.length; i++)
            labels[i] = getString(modes[i].labelRes);
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        builder.setTitleId(StringResourceIds.pref_theme_name);
        builder.setSingleChoiceItemsWithListener(labels, BmApp.settings.nightMode.ordinal(),
                new DialogClickListener(modes, (byte) 7));
        builder.setNegativeButtonId(StringResourceIds.dlg_cancel, null);
        return builder.create();
    }
}
