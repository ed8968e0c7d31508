/*
 * Menu popup list that reports hover changes to a listener and turns the horizontal arrow keys
 * into opening a submenu or closing the menu. The key codes are fixed at construction; hoveredItem
 * holds the last hovered item so only changes are reported.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class MenuListView extends DropDownList {
    public final byte submenuCloseKey;
    public final byte submenuOpenKey;
    public MenuActionListener hoverListener;
    public FragmentResult.Item hoveredItem;

    public MenuListView(Context context, boolean z) {
        super(context, z);
        // Layout direction 1 is right-to-left, so left (21) opens a submenu and right (22) closes;
        // in left-to-right the two keys swap.
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            this.submenuOpenKey = 21;
            this.submenuCloseKey = 22;
            return;
        }
        this.submenuOpenKey = 22;
        this.submenuCloseKey = 21;
    }

    @Override
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        if (this.hoverListener != null) {
            MenuAdapter wrappedAdapter;
            int headersCount;
            ListAdapter adapter = getAdapter();
            // Header rows take the first list positions, so their count is subtracted to get an
            // index into the wrapped adapter.
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                headersCount = headerViewListAdapter.getHeadersCount();
                wrappedAdapter = (MenuAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                headersCount = 0;
                wrappedAdapter = (MenuAdapter) adapter;
            }
            FragmentResult.Item menuItemImpl = null;
            int pointToPosition;
            // Action 10 is a hover exit, which leaves the item null so the previous item is
            // released. Example: with two headers, a hit at list position 3 becomes adapter item
            // 1, while position 1 gives -1 and is ignored.
            if (motionEvent.getAction() != 10 && (pointToPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY())) != -1) {
                int position = pointToPosition - headersCount;
                if (position >= 0 && position < wrappedAdapter.getCount()) {
                    menuItemImpl = wrappedAdapter.getItem(position);
                }
            }
            FragmentResult.Item menuItemImpl2 = this.hoveredItem;
            // The listener is called only on a change: onMenuItemSelected for the item left, then
            // onMenuPrepared for the item entered.
            if (menuItemImpl2 != menuItemImpl) {
                FragmentResult fragmentResult = wrappedAdapter.menu;
                if (menuItemImpl2 != null) {
                    this.hoverListener.onMenuItemSelected(fragmentResult, menuItemImpl2);
                }
                this.hoveredItem = menuItemImpl;
                if (menuItemImpl != null) {
                    this.hoverListener.onMenuPrepared(fragmentResult, menuItemImpl);
                }
            }
        }
        return super.onHoverEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        // The open key is consumed even when the selected item is disabled or has no submenu.
        if (listMenuItemView != null && i == this.submenuOpenKey) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (listMenuItemView != null && i == this.submenuCloseKey) {
            // Clears the selection before closing the adapter's menu; other keys, or no selected
            // view, fall through to the superclass.
            setSelection(-1);
            ListAdapter adapter = getAdapter();
            MenuAdapter menuAdapter = (MenuAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
            menuAdapter.menu.close(false);
            return true;
        } else {
            return super.onKeyDown(i, keyEvent);
        }
    }

    public void setHoverListener(MenuActionListener menuActionListener) {
        this.hoverListener = menuActionListener;
    }
}
