package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks of a session core: the listener told of each session state, and the callbacks that
 * {@link #dispatch()} runs, in registration order, after the listener was told.
 */
public final class CallbackRegistry {
    /** Told of each session state; set by the owner. */
    public Object listener;

    /** Run by dispatch; may be changed while a dispatch runs. */
    public final CopyOnWriteArrayList<Runnable> callbacks = new CopyOnWriteArrayList<>();

    public void dispatch() {
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }
}
