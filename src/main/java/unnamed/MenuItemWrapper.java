/*
 * Touch-forwarding listener that wraps either an action menu item (kind 0) or an overflow button
 * (kind 1). It reaches the popup, the sub-menu check and the item action through that view's
 * presenter. For kind 0 the popup comes from the item's popup callback, and invoking the item
 * reports true only when a popup is visible afterwards. For kind 1, invoking always shows the
 * overflow menu and returns true.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

/**
 * Touch forwarding for action menu items and the overflow button.
 */
public final class MenuItemWrapper extends ForwardingTouchListener {

    public final View view;
    public final byte kind;

    public MenuItemWrapper(final ActionMenuItemView view) {
        super(view);
        kind = 0;
        this.view = view;
    }

    /**
     * The superclass receives o as its touch source, while view, which the methods below cast, is
     * the first argument.
     */
    public MenuItemWrapper(final OverflowButton view, final OverflowButton o) {
        super(o);
        kind = 1;
        this.view = view;
    }

    @Override public final Popup getPopup() {
        Popup popup = null;

        switch (kind) {
            case 0: {
                final PopupCallback i =
                    ((ActionMenuItemView) view).mPopupCallback;
                if (i != null) {
                    // The popup callback must be an OverflowPopupCallback; any other type fails
                    // this cast.
                    final OverflowPopupHelper helper =
                        ((OverflowPopupCallback) i).presenter.actionButtonPopup;
                    if (helper != null) {
                        popup = helper.getPopup();
                    }
                }
                return popup;
            }
            default: {
                final OverflowPopupHelper helper = ((OverflowButton) view).presenter.activePopup;
                return helper != null ? helper.getPopup() : popup;
            }
        }
    }

    @Override public boolean hasSubMenu() {
        switch (kind) {
            case 1: {
                final OverflowMenuPopup menu = ((OverflowButton) view).presenter;
                final boolean result;
                // With no pending popup, the menu is dismissed and true is returned; while a popup
                // is pending, nothing is dismissed and false comes back.
                if (menu.pendingPopup == null) {
                    menu.dismiss();
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
            default:
                return super.hasSubMenu();
        }
    }

    @Override public final boolean invokeItem() {
        switch (kind) {
            case 0: {
                final ActionMenuItemView item =
                    (ActionMenuItemView) view;
                final MenuItemInvoker invoker = item.mItemInvoker;

                if ((invoker != null) && invoker.invoke(item.mItemData)) {
                    final Popup popup =
                        getPopup();
                    if ((popup != null) && popup.isVisible()) {
                        return true;
                    }
                }
                break;
            }
            default:
                ((OverflowButton) view).presenter.showOverflow();
                return true;
        }
        return false;
    }
}
