/*
 * Runs a UDP announcement loop on its own thread. Each period it encodes the supplier's current
 * message and sends it to the IPv4 broadcast address of every usable interface, and to a multicast
 * group scoped to each interface when IPv6 multicast is available. Between periods it waits on a
 * small queue, and any address placed there gets the same message sent to it directly. The loop
 * ends on interrupt, cancellation or a wall-clock deadline, then posts a completion task to the UI
 * handler. The first pass that sends is reported once, and a socket failure is reported
 * differently depending on whether that report was already made.
 */
package unnamed;

import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BroadcastSender implements Runnable {
    public final Connection2 owner;
    /** extra destinations that also get the message sent to them directly */
    public final LinkedBlockingQueue<InetAddress> queue;
    /**
     * Absolute deadline in System.currentTimeMillis() terms. It is checked only after each wait,
     * so the loop can run past it by about one wait.
     */
    public final long timeLimit;
    public final Metadata messageSupplier;
    /**
     * Period in milliseconds. It is volatile and is reread on every pass, so a change made from
     * another thread affects both the due test and the next wait.
     */
    public volatile long interval;
    public boolean firstRun;
    /**
     * Seen only after the current queue wait returns. When set, it also suppresses the error log
     * in run.
     */
    public volatile boolean cancelled;
    
    public BroadcastSender(final Connection2 owner,
                           final Metadata messageSupplier_in,
                           final long period, final long timeLimit,
                           final boolean firstRun_in) {
        queue = new LinkedBlockingQueue<>(10);
        cancelled = false;
        this.owner = owner;
        this.timeLimit = timeLimit;
        interval = period;
        messageSupplier = messageSupplier_in;
        firstRun = firstRun_in;
    }
    
    /** @return true once the start of broadcasting has been posted */
    public final boolean sendBroadcast(boolean reported_in,
                                       final boolean actualIteration,
                                       final DatagramSocket socket,
                                       final InetAddress dest) throws IOException {
        // The broadcast part runs only when the period is due. The direct part below runs on every
        // call with a non-null dest. reported_in is passed in and returned, so the start report is
        // posted at most once over the whole run.
        if (actualIteration) {
            List<DatagramPacket> messages = Collections.emptyList();
            final List<NetworkInterfaceInfo> interfaces
                = BmApp.app.appExecutor.currentInterfaceSet.interfaces;
            if (!interfaces.isEmpty() || Ipv6Addresses.multicastAddress != null)
            {
                final ArrayList<DatagramPacket> testedMessages
                    = new ArrayList<>(interfaces.size());
                FrameCodec encoder = owner.encoder;
                byte[] array = encoder.encode((AddressHolder) messageSupplier.get());
                for (final NetworkInterfaceInfo iface : interfaces) {
                    if (iface.isUsable()) {
                        testedMessages.add(
                            new DatagramPacket(array, array.length,
                                iface.ipv4Broadcast, owner.port));
                    }
                    
                    if (Ipv6Addresses.multicastAddress != null &&
                        !iface.otherAddresses.isEmpty()) {
                        final String ifaceName = iface.networkInterface.getName();
                        final InetAddress multicastAddress;
                        try {
                            // The %name suffix scopes the fixed multicast literal to this
                            // interface. If the lookup fails, the error is logged and only this
                            // interface's multicast packet is skipped.
                            multicastAddress = InetAddress.getByName(
                                "ff12:4f44:4d52:4449:5349:4f43:4556:5952%" + ifaceName);
                        }
                        catch (UnknownHostException ex) {
                            owner.log.error("Error preparing multicast address for interface "
                                    + ifaceName, ex);
                            continue;
                        }
                        testedMessages.add(
                            new DatagramPacket(array, array.length,
                                multicastAddress, owner.port));
                    }
                }
                
                messages = testedMessages;
            }

            for (final DatagramPacket packet : messages) {
                socket.send(packet);
            }
            
            // The report is posted even when messages was empty, so it means a due pass completed,
            // not that a packet left.
            if (!reported_in) {
                reported_in = true;
                BmApp.uiHandler.post(new DispatchRunnable2(owner, (byte) 15));
            }
        }
        if (dest != null) {
            if (dest != Connection2.ANY_ADDRESS) {
                // dest is what run's last wait returned. The set sends one packet per distinct
                // address. drainTo adds every other queued address, and any ANY_ADDRESS among them
                // is removed.
                final HashSet<InetAddress> tempList = new HashSet<>();
                tempList.add(dest);
                queue.drainTo(tempList);
                tempList.remove(Connection2.ANY_ADDRESS);
                for (final InetAddress message_in : tempList) {
                    FrameCodec encoder = owner.encoder;
                    byte[] array_in = encoder.encode((AddressHolder) messageSupplier.get());
                    socket.send(new DatagramPacket(array_in, array_in.length,
                        message_in, owner.port));
                    if (!reported_in) {
                        reported_in = true;
                        BmApp.uiHandler.post(new DispatchRunnable2(owner, (byte) 15));
                    }
                }
            }
        }
        return reported_in;
    }
    
    @Override
    public final void run() {
        boolean reported = false;
        DatagramSocket broadcaster = null;
        InetAddress message2Send = null;
        boolean actualIteration;
        long timeout, lastSend = 0;
        try {
            broadcaster = new DatagramSocket(null); // unconnected datagram socket
            broadcaster.setBroadcast(true);
            broadcaster.bind(null);
            for (; ; ) {
                final long uptime = SystemClock.uptimeMillis();
                actualIteration = uptime - lastSend >= interval;
                // If firstRun is set, the first pass sends nothing but lastSend still advances, so
                // the first real broadcast comes one interval later.
                if (!firstRun) reported = sendBroadcast(reported,
                    actualIteration, broadcaster, message2Send);
                firstRun = false;
                timeout = interval;
                if (actualIteration) lastSend = SystemClock.uptimeMillis();
                else timeout = timeout - (uptime - lastSend);
                try {
                    message2Send = queue.poll(timeout, TimeUnit.MILLISECONDS);
                }
                catch (InterruptedException ex) {
                    break;
                }
                // The period runs on uptime, but the deadline is compared with wall-clock time.
                if ((System.currentTimeMillis() >= timeLimit)
                    || cancelled) break;
            }
            BmApp.uiHandler.post(new ConnectionTask((byte) 2, owner, false));
        }
        catch (SocketException ex) {
            if (!cancelled) owner.log.error(
                ((cancelled) ? "will not " : "can not ") + ((reported)
                    ? "continue with" : "start") + " broadcast: "
                    + ex.getMessage(), ex);
            
            // If no report was made yet, the failure is posted as a DispatchTask with code 13.
            // Otherwise it is posted as the completion task with true, where a normal end posts
            // false.
            if (!reported) BmApp.uiHandler.post(new DispatchTask(owner, ex, (byte) 13));
            else BmApp.uiHandler.post(new ConnectionTask((byte) 2, owner, true));
        }
        catch (IOException ex) {
            if (!cancelled) owner.log.error(
                ((cancelled) ? "will not " : "can not ") + ((reported)
                    ? "continue with" : "start") + " broadcast", ex);
            if (!reported) BmApp.uiHandler.post(new DispatchTask(owner, ex, (byte) 13));
            else BmApp.uiHandler.post(new ConnectionTask((byte) 2, owner, true));
        }
        finally {
            if (broadcaster != null) if (!broadcaster.isClosed()) broadcaster.close();
        }
    }
}
