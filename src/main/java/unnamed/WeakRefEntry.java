/*
 * Pairs a mutable int id with a weak reference to a SnackbarManagerCallback.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRefEntry {
    public final WeakReference ref;
    public int id;

    public WeakRefEntry(int id, SnackbarManagerCallback callback) {
        this.ref = new WeakReference((Object)callback);
        this.id = id;
    }
}
