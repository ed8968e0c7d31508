/*
 * Holds a thread-local slot, a weakly keyed map and a lock object as shared statics.
 */
package unnamed;

import java.util.WeakHashMap;

public abstract class SharedState {

    public static final ThreadLocal current = new ThreadLocal<>();
    public static final WeakHashMap cache = new WeakHashMap<>(0);
    public static final Object lock = new Object();

}
