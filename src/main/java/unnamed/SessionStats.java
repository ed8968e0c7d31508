package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Traffic counters of the running session: for each direction the number of messages (first)
 * and of bytes (second). They are zeroed when a session starts.
 */
public final class SessionStats {
    /** True while a session runs. */
    public static volatile boolean active;
    public static final CounterPair incoming = new CounterPair(new AtomicLong(), new AtomicLong());
    public static final CounterPair outgoing = new CounterPair(new AtomicLong(), new AtomicLong());

    /** Counts one message of {@code bytes} bytes in a direction, while a session runs. */
    public static void count(final CounterPair direction, final int bytes) {
        if (active) {
            ((AtomicLong) direction.first).incrementAndGet();
            ((AtomicLong) direction.second).addAndGet(bytes);
        }
    }
}
