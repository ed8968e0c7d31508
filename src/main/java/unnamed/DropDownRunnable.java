/*
 * Runs one of two actions on a ListPopup, chosen by mode. Mode 0 hides the selection highlight of
 * the popup's drop-down list and asks for a relayout. Every other mode re-shows the popup, but
 * only when the list can still take more visible rows.
 */
package unnamed;

import android.view.View;

public final class DropDownRunnable implements Runnable {
    public final byte mode;
    public final ListPopup owner;

    public DropDownRunnable(ListPopup owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ListPopup dropDownPopup = owner;
                DropDownList list = dropDownPopup.dropDownList;
                // The list may be null, in which case nothing happens.
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                }
                break;
            }
            default: {
                View v;
                ListPopup dropDownPopup = owner;
                v = dropDownPopup.dropDownList;
                if (v != null)
                    if (v.isAttachedToWindow() && dropDownPopup.dropDownList.getCount() > dropDownPopup.dropDownList.getChildCount() && dropDownPopup.dropDownList.getChildCount() <= dropDownPopup.maxItems) {
                        dropDownPopup.popup.setInputMethodMode(2);
                        dropDownPopup.show();
                    }

                break;
            }
        }
    }
}
