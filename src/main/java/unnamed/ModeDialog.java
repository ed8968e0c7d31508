/*
 * Builds the dialog for editing the device name. It shows a single text field limited to 20
 * characters, prefilled with the current name, with an OK and a cancel button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dortavan.dormi.BmApp;

/**
 * Dialog for modifying device name
 */
public class ModeDialog extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialog builder = new MaterialAlertDialog(requireContext());
        builder.setTitleId(StringResourceIds.pref_device_name);

        LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(LayoutIds.dlg_edit_text_preference, null);
        EditText text = (EditText) v.findViewById(UiIds.editText);
        // Input longer than 20 characters is cut at entry.
        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        text.setHint(StringResourceIds.pref_device_name);
        text.setText(BmApp.settings.deviceName);
        ((DialogParams) builder.target).view = v;
        // The OK label goes on the negative button slot, and that button carries the listener that
        // receives the text field. The cancel label is on the positive slot with no listener.
        builder.setNegativeButtonId(StringResourceIds.dlg_ok, new DeviceNameClickListener(text, (byte) 1));
        builder.setPositiveButtonId(StringResourceIds.dlg_cancel, null);

        return builder.create();
    }

}
