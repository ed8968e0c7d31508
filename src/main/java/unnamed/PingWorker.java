/*
 * Runs a background thread that sends a one-byte UDP packet to port 7 for each address taken from
 * the shared queue, starting one packet every 100 ms unless it falls behind. The static worker
 * reference holds the thread in charge. After a 4-second wait with no address, the thread clears
 * that reference with compareAndSet and exits, and on any exit it clears the reference if it still
 * points to itself. Each thread opens its own socket and closes it when it stops.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PingWorker extends Thread {
    public static final Logger2 log = new Logger2(PingWorker.class);
    public static final AtomicReference<PingWorker> worker = new AtomicReference<>();
    public static final LinkedBlockingQueue<String> addressQueue = new LinkedBlockingQueue<>();
    public static final AtomicInteger activeCount = new AtomicInteger(0);
    public static final AtomicInteger createdCount = new AtomicInteger(0);

    public PingWorker(String name) {
        super(name);
    }

    /**
     * Resolution failures are logged and skipped, and send failures are logged at debug level, so
     * a bad address does not end the loop.
     */
    public static void ping(DatagramSocket socket, String address) {
        final InetAddress ia;
        try {
            ia = InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            log.warn("invalid address: " + address);
            return;
        }
        // a single byte sent to the echo port
        final DatagramPacket packet = new DatagramPacket(new byte[1], 0, 1, ia, 7);
        try {
            socket.send(packet);
        } catch (IOException e) {
            log.debug("failed to ping " + ia + ": " + e.getMessage());
        }
    }

    @Override
    public void run() {
        try {
            final DatagramSocket socket;
            try {
                socket = new DatagramSocket();
            } catch (SocketException e) {
                log.warn("failed to create socket: " + e.getMessage());
                return;
            }

            try {
                // elapsedRealtime is monotonic, so changes to the wall clock do not shift the
                // schedule.
                long nextTime = SystemClock.elapsedRealtime();
                do {
                    // at most one ping every 100 ms
                    nextTime+=100;
                    String address = null;
                    while(address == null) {
                        // Thread.interrupted clears the flag as it reports it, and the thread
                        // returns instead of polling again.
                        if(Thread.interrupted())
                            return;
                        address = addressQueue.poll(4L, TimeUnit.SECONDS);
                        // If another thread has already replaced or cleared worker, compareAndSet
                        // fails and this thread keeps polling.
                        if(address == null && worker.compareAndSet(this, null))
                            // finish this thread, we've remained idle for long enough
                            return;
                    }
                    ping(socket, address);

                    final long now = SystemClock.elapsedRealtime();
                    // For example, with nextTime 1000 a ping finishing at 1030 sleeps 70 ms, while
                    // one finishing at 1120 skips the sleep and the next slot becomes 1220.
                    if(now >= nextTime) {
                        // we're overloaded; restart the schedule from now
                        nextTime = now;
                        continue;
                    }

                    try {
                        Thread.sleep(nextTime - now);
                    } catch (Exception e) {
                        // keep the interrupt so the check before the next poll stops the thread
                        Thread.currentThread().interrupt();
                    }
                } while (true);
            } catch (InterruptedException e) {
                // interrupted while waiting for an address; stop
            } finally {
                try {
                    socket.close();
                } catch(Exception e) {}
            }
        } finally {
            // Clears worker only while it still points to this thread, retrying a failed
            // compareAndSet until it succeeds or another thread holds the reference.
            while(!worker.compareAndSet(this, null) && worker.get() == this) {
            }
        }
    }

}
