package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Shows a menu in a popup list anchored to a view (MenuPopupHelper). Picking an item performs it;
 * when the popup is dismissed the menu closes and the callback is told.
 */
public final class OverflowPopupHelper implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {
    public final Context context;
    public final FragmentResult menu;
    /** The view the popup hangs from; without one it cannot show. */
    public View anchor;
    /** Told when the menu closes, or null. */
    public PacketListener callback;
    /** The popup while shown, else null. */
    public TouchModalMenuPopup popup;

    public OverflowPopupHelper(Context context, FragmentResult menu, View anchor) {
        this.context = context;
        this.menu = menu;
        this.anchor = anchor;
    }

    /** The popup while shown, else null. */
    public Popup getPopup() {
        return popup;
    }

    public boolean isShowing() {
        return popup != null && popup.isVisible();
    }

    /** tryShow: shows the popup unless it shows already; false when there is no anchor. */
    public boolean b() {
        if (isShowing()) {
            return true;
        }
        if (anchor == null) {
            return false;
        }
        d(0, 0, false, false);
        return true;
    }

    /**
     * showPopup: shows the menu below the anchor, moved by x and y when useOffsets is set. The
     * menu's header title is not shown.
     */
    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
        TouchModalMenuPopup list = new TouchModalMenuPopup(context, null, android.R.attr.popupMenuStyle, 0);
        ListMenuPresenter presenter = new ListMenuPresenter(
                context instanceof ContextWrapper ? (ContextWrapper) context : new ContextWrapper(context),
                AbcLayouts.abc_popup_menu_item_layout);
        presenter.onSessionAttached(context, menu);
        list.setAdapter(new MenuAdapter(presenter));
        list.anchor = anchor;
        list.modal = true;
        list.itemClickListener = this;
        if (useOffsets) {
            list.horizontalOffset = x;
            list.verticalOffset = y;
        }
        list.popup.setOnDismissListener(this);
        popup = list;
        list.show();
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuAdapter adapter = (MenuAdapter) parent.getAdapter();
        menu.performItemAction(adapter.getItem(position), null, 0);
    }

    @Override
    public void onDismiss() {
        popup = null;
        menu.close(true);
        if (callback != null) {
            callback.onPacket(menu, true);
        }
    }
}
