package unnamed;

import android.view.ViewTreeObserver;

/**
 * Keeps a spinner's drop-down list with the spinner: after a layout the list is placed again, or
 * dismissed once the spinner is no longer shown.
 */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DropdownPopup popup;

    public PopupLayoutListener(DropdownPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        DropdownTextView host = popup.hostView;
        if (!host.isAttachedToWindow() || !host.getGlobalVisibleRect(new android.graphics.Rect())) {
            popup.dismiss();
        } else {
            popup.show();
        }
    }
}
