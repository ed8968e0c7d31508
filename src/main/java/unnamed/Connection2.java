package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * LAN broadcaster: while open, a BroadcastSender thread sends the encoded metadata to every usable
 * interface on the UDP port, until its time limit passes or close is called. The callback hears
 * the first send (onSuccess), a failure to start (onFailure) and the end (onResult).
 */
public final class Connection2 {
    /**
     * Wildcard address used as a marker in the sender's queue: it wakes the sender but is never
     * sent to.
     */
    public static final InetAddress ANY_ADDRESS = wildcard();
    public static final InetAddress MARKER_ADDRESS = ANY_ADDRESS;

    // first interval between two rounds of broadcasts
    public static final long DEFAULT_INTERVAL = 2000L;

    public final Logger2 log;
    public final String name;
    public final int port;
    public final FrameCodec encoder;
    // the sender thread is a daemon thread when set
    public boolean daemon;
    public volatile CompletionCallback callback;
    public volatile BroadcastSender sender;
    public Thread thread;

    public Connection2(String name, int port, FrameCodec encoder) {
        this.log = new Logger2(Connection2.class, name);
        this.name = name;
        this.port = port;
        this.encoder = encoder;
    }

    public static InetAddress wildcard() {
        try {
            return InetAddress.getByAddress(new byte[4]);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts broadcasting what metadata supplies until the wall-clock time timeLimit (ms).
     */
    public final synchronized void open(CompletionCallback callback, Metadata metadata, long timeLimit, String label) {
        this.callback = callback;
        log.debug("start broadcasting " + label);
        final BroadcastSender sender = new BroadcastSender(this, metadata, DEFAULT_INTERVAL, timeLimit, false);
        this.sender = sender;
        thread = new Thread(sender, name);
        thread.setDaemon(daemon);
        thread.start();
    }

    /**
     * Stops the sender; it posts the end to the callback when its thread exits.
     */
    public final synchronized void close() {
        final BroadcastSender sender = this.sender;
        if (sender != null) {
            sender.cancelled = true;
            thread.interrupt();
        }
    }

    public final synchronized boolean isRunning() {
        return thread != null && thread.isAlive() && !sender.cancelled;
    }
}
