package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * An output of an ObjectPool: the holders that are ready for output wait in queue (state 3) until
 * a consumer slot takes them. Ports of one pool share its id, and only between those can a buffer
 * be forwarded. The queue is its own lock and is notified when a holder is added.
 */
public final class OutputPort {
    public final ObjectPool pool;
    public final Object name;
    /** The pool this port belongs to; equal for all ports of one pool. */
    public final Object id;
    public final ArrayDeque queue = new ArrayDeque();
    /** The consumer slots reading this port; the port is removed only when this is empty. */
    public final ArrayList consumers = new ArrayList(1);

    public OutputPort(ObjectPool pool, Object name) {
        this.pool = pool;
        this.name = name;
        this.id = pool;
    }

    /**
     * Opens a consumer slot on this port under the given name and registers it as a consumer.
     */
    public final ConnectionOptions createSlot(String name) {
        ConnectionOptions slot = new ConnectionOptions(this, name);
        synchronized (consumers) {
            consumers.add(slot);
        }
        return slot;
    }

    @Override
    public String toString() {
        return "OutputPort[" + name + "]";
    }
}
