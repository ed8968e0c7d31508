package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.dortavan.dormi.BmApp;

/**
 * Lets the user pick the temperature scale. The choice is stored by DialogClickListener's
 * default kind, which also tells the ResultCallback5 listeners.
 */
public class TempScaleDialog extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        TemperatureScale[] scales = TemperatureScale.values();
        CharSequence[] labels = new CharSequence[scales.length];
        for (int i = 0; i < scales.length; i++)
            labels[i] = getString(scales[i].labelRes);
        TemperatureScale current = BmApp.settings.temperatureScale;
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        builder.setTitleId(StringResourceIds.pref_tempScale_name);
        builder.setSingleChoiceItemsWithListener(labels, current == null ? -1 : current.ordinal(),
                new DialogClickListener(scales, (byte) 9));
        builder.setNegativeButtonId(StringResourceIds.dlg_cancel, null);
        return builder.create();
    }
}
