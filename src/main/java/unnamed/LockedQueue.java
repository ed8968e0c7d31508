/*
 * Holds a lock object, a running flag and an untyped item list. The constructor keeps neither
 * argument; getClass only throws if executor is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class LockedQueue {
    public final Object lock = new Object();
    public boolean running;

    public final ArrayList items = new ArrayList();

    public LockedQueue(Executor executor, ActivityCallable callable) {
        executor.getClass();
    }
}
