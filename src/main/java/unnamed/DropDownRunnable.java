package unnamed;

import android.view.View;

public final class DropDownRunnable implements Runnable {
    public final byte mode;
    public final DropDownPopup owner;

    public DropDownRunnable(DropDownPopup owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                DropDownPopup dropDownPopup = owner;
                DropDownList list = dropDownPopup.list;
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                }
                break;
            }
            default: {
                View v;
                DropDownPopup dropDownPopup = owner;
                v = dropDownPopup.list;
                if (v != null)
                    if (v.isAttachedToWindow() && dropDownPopup.list.getCount() > dropDownPopup.list.getChildCount() && dropDownPopup.list.getChildCount() <= dropDownPopup.maxItems) {
                        dropDownPopup.popup.setInputMethodMode(2);
                        dropDownPopup.show();
                    }

                break;
            }
        }
    }
}
