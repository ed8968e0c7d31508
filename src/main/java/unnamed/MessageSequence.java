package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbering of the messages of a session; restarts at 0 with every session.
 */
public final class MessageSequence {
    public static final AtomicInteger counter = new AtomicInteger();

    /** The next message number. */
    public static int next() {
        return counter.getAndIncrement();
    }
}
