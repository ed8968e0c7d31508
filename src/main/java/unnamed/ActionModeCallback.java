/*
 * Declares the callbacks for an action mode: creating it, preparing its menu, handling item clicks
 * and destroying it.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeBase mode, FragmentResult menu);

    boolean onPrepareActionMode(ActionModeBase mode, Menu menu);

    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    void onDestroyActionMode(ActionModeBase mode);
}
