package unnamed;

import android.view.MenuItem;

/**
 * A menu item of the support menus; framework callers get it through a MenuItemHelper.
 */
public interface ExtendedMenuItem extends MenuItem {
}
