/*
 * When the dropdown popup is dismissed, removes the layout listener from the host view's tree
 * observer, so that listener no longer receives global layout callbacks.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DropdownPopup owner;
    public final PopupLayoutListener layoutListener;

    public PopupDismissListener(DropdownPopup owner, PopupLayoutListener layoutListener) {
        this.owner = owner;
        this.layoutListener = layoutListener;
    }

    @Override 
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.owner.hostView.getViewTreeObserver();
        // If getViewTreeObserver returns null, removal is skipped.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
