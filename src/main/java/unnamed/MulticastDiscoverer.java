/*
 * Listens on a multicast socket for peer announcements and hands accepted ones to the UI thread.
 * run holds a Wi-Fi multicast lock and a Wi-Fi lock for its whole life, then repeatedly opens a
 * socket on the current interfaces, joins the configured group and receives datagrams until
 * stopping is set. receiveMessage decodes each datagram, drops the device's own addresses and
 * filters by codec mode, posting each accepted announcement once per socket unless duplicates are
 * allowed. Stopping works by setting stopping and closing the socket from another thread; the
 * resulting exception or null socket ends the loop, a result notifier is posted and the locks are
 * released in the finally block.
 */
package unnamed;

import android.net.wifi.WifiManager;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.channels.AsynchronousCloseException;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Listens for multicast announcements of peer devices in the same network. */
public final class MulticastDiscoverer implements Runnable {
    public final ServerLink discovery;
    public final Logger3 codec;
    public final boolean allowDuplicates;
    /**
     * Volatile and nulled by closeSocket, so the receive loop can see another thread close it.
     */
    public volatile MulticastSocket socket;
    /**
     * Replaced from the current interface set each time the socket is reopened.
     */
    public Set ownAddresses;
    public WifiManager.MulticastLock multicastLock;
    public StateHolder wakeLock;
    /**
     * Read by the receive loops; once true, a closed or null socket is treated as a normal stop.
     */
    public volatile boolean stopping = false;
    public final ReleaseTask startedNotifier = new ReleaseTask(this, (byte) 8);

    public MulticastDiscoverer(final ServerLink discovery, final Logger3 codec,
                        final boolean allowDuplicates) {
        this.discovery = discovery;
        this.codec = codec;
        this.allowDuplicates = allowDuplicates;
    }

    /**
     * Synchronized with closeSocket so a concurrent close can't interleave with socket creation.
     */
    public final synchronized boolean openSocket(final InterfaceAddressSet interfaces) {
        try {
            // Created unbound so reuse-address can be set before bind.
            socket = new MulticastSocket(null);
            socket.setLoopbackMode(false);
            socket.setReuseAddress(true);

            // Groups are joined only when a multicast address is configured.
            if (discovery.socketAddress != null) {
                joinGroups(socket, interfaces);
            }

            socket.bind(new InetSocketAddress(discovery.port));
            // A stop requested during setup closes the new socket at once and reports failure,
            // ending run.
            if (stopping) {
                closeSocket();
                return false;
            }

            return true;
        } catch (final Exception e) {
            discovery.logger.error("cannot start discovery", e);
            ServerLink.logError("start failed", e);

            closeSocket();
            // Setup errors are also reported to the UI thread.
            BmApp.uiHandler.post(new DispatchRunnable3(discovery, this, e, (byte) 6));
            return false;
        }
    }

    public final void receiveMessage(final HashSet seen, final DatagramPacket packet)
            throws IOException {
        try {
            socket.receive(packet);
        } catch (final NullPointerException npe) {
            // A null socket while stopping means closeSocket ran during receive; the message is
            // dropped instead of failing the loop.
            if (socket != null || !stopping) {
                throw npe;
            }
            // race condition, socket is closed by async thread
            return;
        }
        final InetAddress address = packet.getAddress();

        // Datagrams from this device's own addresses are ignored.
        if (ownAddresses.contains(address)) {
            return;
        }

        final AddressHolder data = discovery.handler.decode(packet.getData(), packet.getOffset(),
                packet.getLength());

        if (data == null) {
            discovery.logger.info("invalid protobuf message received, ignoring");
            return;
        }
        data.setAddress(address);
        data.toString();

        boolean accept = false;
        // Mode 9 accepts only CHILD announcements and mode 15 only PARENT ones, each needing a
        // secret hash equal to the stored secret's digest; MessageDigest.isEqual compares in time
        // independent of where the bytes differ.
        switch (codec.mode) {
            case 9: {
                final PeerAnnouncement parentMessage = (PeerAnnouncement) data;
                accept = parentMessage.peerType == PeerType.CHILD &&
                        MessageDigest.isEqual(parentMessage.secretHash,
                                BmApp.secretsPrefs.secret.getDigest());
                break;
            }
            case 15: {
                final PeerAnnouncement childMessage = (PeerAnnouncement) data;
                accept = childMessage.peerType == PeerType.PARENT &&
                        MessageDigest.isEqual(childMessage.secretHash,
                                BmApp.secretsPrefs.secret.getDigest());
                break;
            }
            default:
                final String deviceId = (String) ((Result) data).deviceUuid;
                // Other modes accept a result with no device id or one that differs from this
                // device's peer id.
                accept = deviceId == null || !deviceId.equals(BmApp.settings.peerId.toString());
                break;
        }

        // seen is per socket session, so after a reopen the same address is reported again.
        if (accept && (allowDuplicates || !seen.contains(address))) {
            BmApp.uiHandler.post(new DispatchRunnable3(discovery, this, data, (byte) 5));
            seen.add(address);
        }
    }

    public final synchronized void closeSocket() {
        if (socket != null && !socket.isClosed()) {
            socket.close();
            socket = null;
        }
    }

    /**
     * Returns true when the error came from a deliberate stop, telling run to exit after
     * notifying; otherwise it only logs and run retries with a fresh socket.
     */
    public final boolean onSocketError(final IOException e) {
        closeSocket();

        if (stopping) {
            BmApp.uiHandler.post(new ResultNotifier(discovery, this, false, null));
            return true;
        } else {
            discovery.logger.error("discovery stopped unexpectedly", e);
            ServerLink.logError("unexpected socket exception", e);
        }
        return false;
    }

    public final void joinGroups(final MulticastSocket socket, final InterfaceAddressSet interfaces) {
        final ServerLink discovery = this.discovery;
        final List set = interfaces.nonMobileInterfaces;

        // Interfaces without other addresses are skipped, and a failed join is only logged, so
        // binding still goes ahead.
        for (NetworkInterfaceInfo addr : (List<NetworkInterfaceInfo>) set) {
            if (!addr.otherAddresses.isEmpty()) {
                final NetworkInterface ni = addr.networkInterface;
                try {
                    socket.joinGroup(discovery.socketAddress, ni);
                } catch (final IOException e) {
                    discovery.logger.warn("Failed joining multicast group: " + e.getMessage(), e);
                }
            }
        }
    }

    public final void releaseLocks() {
        final WifiManager.MulticastLock multicastLock = this.multicastLock;
        if (multicastLock != null) {
            Validate.notNull(multicastLock);
            multicastLock.release();
            this.multicastLock = null;
        }
        if (wakeLock != null) {
            WifiLockUtil.releaseWifiLock(wakeLock);
            wakeLock = null;
        }
    }

    @Override
    public final void run() {
        // Both locks must be free on entry, so a second run can't start while the previous one
        // still holds them.
        Validate.isNull(multicastLock);
        Validate.isNull(wakeLock);
        final WifiManager.MulticastLock lock = ((WifiManager) BmApp.app.getSystemService("wifi"))
                .createMulticastLock("DL-ML:".concat(discovery.host));
        lock.acquire();
        multicastLock = lock;
        wakeLock = WifiLockUtil.acquireWifiLock("DL-WL:".concat(discovery.host));

        try {
            // Datagrams longer than 512 bytes are truncated by the packet.
            final int bufferSize = 512;
            final byte[] buffer = new byte[bufferSize];
            final DatagramPacket packet = new DatagramPacket(buffer, bufferSize);
            boolean started = false;

            do {
                final HashSet seen = new HashSet();
                final InterfaceAddressSet interfaces = BmApp.app.appExecutor.currentInterfaceSet;
                ownAddresses = new HashSet(interfaces.addresses);

                if (!openSocket(interfaces)) {
                    // opening socket failed
                    break;
                }

                if (!started) {
                    // notify caller app once
                    started = true;
                    // The started notifier is posted only after the first successful open, not on
                    // reopens.
                    BmApp.uiHandler.post(startedNotifier);
                }

                try {
                    do {
                        if (!stopping && socket.isClosed()) {
                            // the socket should exist, but it was closed elsewhere
                            final String message = Thread.currentThread().getName()
                                    + " socket is closed";
                            SocketClosedException sce = new SocketClosedException(message);
                            ServerLink.logError("socket is closed", null);
                            discovery.logger.info(message + " -> reopen socket");

                            throw sce;
                        }

                        // receive the message
                        packet.setLength(bufferSize);
                        receiveMessage(seen, packet);
                    } while (!stopping);

                    // we have been closed by async closeSocket
                    discovery.logger.info("discovery stopped, finishing");

                    // notify listener
                    closeSocket();
                    BmApp.uiHandler.post(new ResultNotifier(discovery, this, false, null));
                    // A clean stop leaves the outer loop as well.
                    break;
                } catch (final SocketClosedException sce) {
                    // continue by creating socket anew
                    closeSocket();
                } catch (final AsynchronousCloseException ace) {
                    if (onSocketError(ace)) {
                        break;
                    }
                } catch (final SocketException se) {
                    if (onSocketError(se)) {
                        break;
                    }
                } catch (final Exception e) {
                    // Any other failure is final: the socket is closed and the error is sent with
                    // the result notifier.
                    discovery.logger.warn("discovery stopped unexpectedly", e);
                    closeSocket();
                    ServerLink.logError("receive failed", e);
                    BmApp.uiHandler.post(new ResultNotifier(discovery, this, true, e));
                    break;
                }
            } while (!stopping);
        } finally {
            releaseLocks();
        }
    }
}
