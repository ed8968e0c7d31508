/*
 * Forwards action-view expand and collapse events to a wrapped listener. Each framework MenuItem
 * first passes through the helper's wrapMenuItem, so the listener sees the helper's version of the
 * item, and the listener's boolean result is returned unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemExpandWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItemHelper helper;
    public final MenuItem.OnActionExpandListener listener;

    public MenuItemExpandWrapper(MenuItemHelper helper, MenuItem.OnActionExpandListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        return this.listener.onMenuItemActionCollapse(this.helper.wrapMenuItem(item));
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return this.listener.onMenuItemActionExpand(this.helper.wrapMenuItem(item));
    }
}
