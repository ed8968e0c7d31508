/*
 * Thread that takes packets from a queue and writes each buffer to a UDP channel until running is
 * cleared. Each write runs with interrupts disabled, and the buffer is rewound afterwards so it
 * can be reused. Every packet goes back to the queue's pool whether or not it was sent. Bytes sent
 * are added to the shared traffic counter only when counting is on and the destination is not
 * local. Send errors are logged at most about once a second.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

public final class RtpPacketSender extends StoppableThread {

    public static final Logger2 log = new Logger2(RtpPacketSender.class);
    public final ConnectionOptions queue;
    public final boolean trackBytes;
    public final StateHolder byteCounter;
    public final UdpChannel transport;
    public volatile boolean running = true;
    /**
     * Elapsed-realtime millis of the last logged send error; -1 lets the first error be logged.
     */
    public long lastErrorLogTime = -1;

    public RtpPacketSender(UdpChannel channel, ConnectionOptions store) {
        super("RtpPacketSender");

        this.transport = channel;
        this.queue = store;

        // Decided once here, so changing the global flag later does not affect an existing sender.
        final boolean trackBytes = NetworkConfig.trafficCounterEnabled && !channel.isLocalAddress();
        this.trackBytes = trackBytes;
        this.byteCounter = trackBytes ? NetworkConfig.trafficCounter : null;
    }

    @Override
    public final void run() {
        for (; ; ) {
            if (!running) {
                break;
            }
            final PooledObject packet;
            try {
                packet = (PooledObject) queue.take();
            } catch (InterruptedException e) {
                // re-check run condition
                continue;
            }

            // When disableInterrupt returns false, the packet is skipped but still recycled below.
            if (disableInterrupt()) {
                try {
                    //send packet
                    ByteBuffer buf = packet.buffer;
                    final long count = transport.write(buf);
                    ((Buffer) buf).rewind();

                    if (trackBytes) {
                        ((AtomicLong) byteCounter.txCounter).addAndGet(count);
                    }
                } catch (IOException e) {
                    UpdateThrottle.postThrottledUpdate();
                    //log it
                    final long t1 = SystemClock.elapsedRealtime();
                    // Errors within 1000 ms of the last logged one are not logged. For example,
                    // errors at 5000, 5400 and 6200 ms log only the first and the third.
                    if (t1 - lastErrorLogTime > 1000) {
                        log.debug("error sending packet " + e);
                        lastErrorLogTime = t1;
                    }
                } finally {
                    enableInterrupt();
                }
            }
            // Reached on a send, a failed send and a skipped packet alike.
            queue.recycle(packet);
        }

        // The queue is closed only after the loop ends because running became false.
        queue.close();
    }
}
