package unnamed;

import java.util.function.Consumer;

/**
 * The v1 pairing key pair of a publisher session, made in the background; it may arrive before or
 * after its listener is set. Listener and value are exchanged under the lock of this object, so
 * the key pair is given to the listener once.
 */
public final class PendingValue {

    /** Gets the key pair once it is there; null until set. */
    public Consumer listener;

    /** The key pair, null until it arrived. */
    public PairingContext value;

    /** A pending key pair whose making has started on a worker thread. */
    public static PendingValue obtain() {
        final PendingValue pending = new PendingValue();
        new Thread(() -> pending.deliver(PairingContext.create()), "PendingValue").start();
        return pending;
    }

    /** Stores the key pair and hands it to the listener set so far, outside the lock. */
    public void deliver(final PairingContext context) {
        final Consumer target;
        synchronized (this) {
            value = context;
            target = listener;
        }
        if (target != null) {
            target.accept(context);
        }
    }
}
