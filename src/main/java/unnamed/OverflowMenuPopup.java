package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Presenter of a bar's menu overflow (ActionMenuPresenter): opens the overflow items in a popup
 * hanging from the overflow button, posted to the menu view so it opens after layout.
 */
public final class OverflowMenuPopup {
    public final Context context;
    /** The menu presented. */
    public FragmentResult menu;
    /** The View showing the menu. */
    public Object anchor;
    /** The overflow button, or null. */
    public View overflowButton;
    /** The overflow popup while shown. */
    public OverflowPopupHelper activePopup;
    /** The popup of a sub menu opened from an action item. */
    public OverflowPopupHelper actionButtonPopup;
    /** The posted Runnable that opens the overflow, until it ran. */
    public Object pendingPopup;
    /** Told when a menu closes or a sub menu opens, or null. */
    public PacketListener callback;

    public OverflowMenuPopup(Context context) {
        this.context = context;
    }

    /**
     * Opens the overflow popup once the menu view is laid out. Returns false when it shows or is
     * posted already, or there is nothing to show.
     */
    public boolean showOverflow() {
        if ((activePopup != null && activePopup.isShowing()) || menu == null || anchor == null
                || pendingPopup != null || menu.getVisibleItems().isEmpty()) {
            return false;
        }
        OverflowPopupHelper helper = new OverflowPopupHelper(context, menu,
                overflowButton != null ? overflowButton : (View) anchor);
        helper.callback = new ContentInfoWrapper((Object) this, (byte) 0);
        Runnable open = new DispatchTask3(helper, this, (byte) 1);
        pendingPopup = open;
        ((View) anchor).post(open);
        return true;
    }

    /** Hides the overflow: a posted open is cancelled, else the shown popup is dismissed. */
    public boolean dismiss() {
        if (pendingPopup != null && anchor != null) {
            ((View) anchor).removeCallbacks((Runnable) pendingPopup);
            pendingPopup = null;
            return true;
        }
        OverflowPopupHelper popup = activePopup;
        if (popup != null) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
