package unnamed;

import io.netty.channel.AbstractCoalescingBufferQueue;
import io.netty.util.concurrent.Promise;
import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

/**
 * State of a TLS session on a channel: the handshake promise, the writes queued until the
 * handshake is done, and the room to keep free for each TLS record's overhead.
 */
public final class LogHolder2 {
    public static final InternalLogger LOGGER = InternalLoggerFactory.getInstance(LogHolder2.class);

    public final Promise handshakePromise;
    /** Writes waiting for the handshake; null once they have been flushed or failed. */
    public AbstractCoalescingBufferQueue pendingQueue;
    /** Bytes kept free in each outgoing buffer for the record header and trailer. */
    public int reservedBytes;

    public LogHolder2(final Promise handshakePromise, final AbstractCoalescingBufferQueue pendingQueue) {
        this.handshakePromise = handshakePromise;
        this.pendingQueue = pendingQueue;
    }

    /** Keeps at least bytes free in each outgoing buffer. */
    public void reserve(final int bytes) {
        if (bytes > reservedBytes) {
            reservedBytes = bytes;
        }
    }
}
