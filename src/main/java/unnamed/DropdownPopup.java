package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListView;

/**
 * The drop-down list of a spinner: shows the spinner's items below it, with the selected one
 * checked. A tapped item becomes the spinner's selection and closes the list.
 */
public final class DropdownPopup extends ListPopup implements DropdownTextView.DropdownHelper {
    /** The spinner the list belongs to. */
    public final DropdownTextView hostView;

    public DropdownPopup(DropdownTextView hostView, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.hostView = hostView;
        this.anchor = hostView;
        this.modal = true;
        this.itemClickListener = (parent, view, position, id) -> {
            hostView.setSelection(position);
            if (hostView.getOnItemClickListener() != null) {
                hostView.performItemClick(view, position, id);
            }
            dismiss();
        };
    }

    /** Shows the list, its rows laid out with the given text direction and alignment. */
    @Override
    public void refresh(int textDirection, int textAlignment) {
        boolean wasShowing = isVisible();
        show();
        DropDownList list = getView();
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setTextDirection(textDirection);
        list.setTextAlignment(textAlignment);
        int selected = hostView.getSelectedItemPosition();
        list.setSelection(selected);
        list.setItemChecked(selected, true);
        if (wasShowing) {
            return;
        }
        // While shown, the list follows the spinner's layout, and stops when dismissed.
        ViewTreeObserver observer = hostView.getViewTreeObserver();
        if (observer != null) {
            PopupLayoutListener layoutListener = new PopupLayoutListener(this);
            observer.addOnGlobalLayoutListener(layoutListener);
            popup.setOnDismissListener(new PopupDismissListener(this, layoutListener));
        }
    }
}
