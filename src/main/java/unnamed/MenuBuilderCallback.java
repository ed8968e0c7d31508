/*
 * Receives a menu's mode changes, and its item selections with a boolean result.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuBuilderCallback {
    void onMenuModeChange(FragmentResult menu);

    boolean onMenuItemSelected(FragmentResult menu, MenuItem item);
}
