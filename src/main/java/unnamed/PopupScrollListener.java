/*
 * Scroll listener for a ListPopup's list that reacts only to scroll-state changes.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final ListPopup dropdown;

    public PopupScrollListener(ListPopup searchAutoComplete) {
        super();
        dropdown = searchAutoComplete;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        ListPopup autoComplete = dropdown;
        DropDownRunnable poppedUp = autoComplete.resizePopupRunnable;
        PopupWindow popup = autoComplete.popup;
        // State 1 is SCROLL_STATE_TOUCH_SCROLL and mode 2 is INPUT_METHOD_NOT_NEEDED; when the
        // user starts dragging a popup with content that may use the input method, the queued
        // resize runnable is cancelled and run at once instead of later.
        if(scrollState == 1 && popup.getInputMethodMode() != 2 && popup.getContentView() != null) {
            autoComplete.handler.removeCallbacks(poppedUp);
            poppedUp.run();
        }
    }
}
