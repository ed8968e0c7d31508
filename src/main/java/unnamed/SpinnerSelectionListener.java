/*
 * When a spinner item is selected, un-hides the list selection on the popup's drop-down list, if
 * one exists.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ListPopup popup;

    public SpinnerSelectionListener(ListPopup arg) {
        popup = arg;
    }

    @Override
    public final void onItemSelected(AdapterView argAdapterView, View argView, int argInt, long argLong) {
        // A position of -1 means no valid item, so the drop-down is left as it is.
        if (argInt == -1) {
            return;
        }

        DropDownList listView = popup.dropDownList;
        // The drop-down list may be null, for example before it is created.
        if (listView != null) {
            listView.setListSelectionHidden(false);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView argAdapterView) {

    }
}
