/*
 * Wraps a node sequence so that it can be iterated only once. The first call to iterator
 * atomically takes the stored source and clears it. Any later or concurrent call then finds null,
 * logs an error and throws IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements NodeIterable {
    public final AtomicReference sourceRef;

    public OnceSequence(NodeIterable source) {
        sourceRef = new AtomicReference<>(source);
    }

    @Override
    public final Iterator iterator() {
        NodeIterable sequence = (NodeIterable) sourceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        Logger3.error("This sequence can be consumed only once.");
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
