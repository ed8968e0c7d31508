/*
 * Keeps menu listeners in a copy-on-write list and offers a selected item to each in order,
 * stopping at the first that reports it handled the item.
 */
package unnamed;

import android.view.MenuItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuDispatcher {
    public final Runnable onChanged;
    /**
     * Copy-on-write, so dispatch iterates over a snapshot even if listeners change meanwhile.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final HashMap itemMap = new HashMap();

    public MenuDispatcher(Runnable runnable) {
        this.onChanged = runnable;
    }

    // Offers the item to each listener in turn until one handles it.
    public final boolean dispatchItemSelected(MenuItem menuItem) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            if (((ArgsHolder) it.next()).delegate.onItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }
}
