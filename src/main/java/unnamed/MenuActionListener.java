/*
 * Callback pair for a menu: one call when an item is selected and one when the menu is prepared,
 * each with the related FragmentResult.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
    void onMenuItemSelected(FragmentResult result, MenuItem menuItem);

    void onMenuPrepared(FragmentResult result, FragmentResult.Item menu);
}
