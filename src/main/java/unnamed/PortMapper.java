/*
 * Holds port mappings on the Wi-Fi gateway for three local ports: mgmt and ctrl over TCP and data
 * over UDP. It uses PCP over IPv4 or IPv6 and NAT-PMP, and it also tracks UPnP state. mapPcpIpv4
 * creates the three PCP mappings one by one and removes any partial set. On success it stores the
 * gateway, the addresses and the nonces in the shared volatile fields and posts a renewal on the
 * main handler under RENEW_TOKEN. The renew methods read those fields back, map the same ports
 * again and return the shortest lifetime granted. stop() takes a snapshot of the fields, clears
 * them and passes the snapshot to the single-thread executor so the mappings can be released off
 * the caller's thread.
 */
package unnamed;

import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sets up, renews and releases PCP / NAT-PMP port mappings on the Wi-Fi gateway.
 */
public final class PortMapper {

    // token of the renewal callbacks posted to the main handler
    public static final Object RENEW_TOKEN = new Object();

    /**
     * Set by mapPcpIpv4 from checkCarrierNat on the external address; stop copies it into the
     * release task.
     */
    public volatile boolean               carrierNat;
    public volatile boolean               upnpActive;
    /**
     * Read and set to null only by stop, which passes the old value to the release task.
     */
    public volatile StringPair            mappingState;
    /**
     * mapPcpIpv4 sets the gateway and local address; renewPcpIpv4 throws if either is null, and
     * renewNatPmp throws if the gateway is null.
     */
    public volatile Inet4Address          gatewayIpv4;
    public volatile Inet4Address          localIpv4;
    public volatile Inet4Address          externalIpv4;

    /**
     * The renew methods map these three ports again, and stop sets them to 0.
     */
    public volatile int                   mgmtPort;
    public volatile int                   ctrlPort;
    public volatile int                   dataPort;

    public volatile boolean               pcpIpv4Active;
    /**
     * Holds the mgmt, ctrl and data nonces at indexes 0, 1 and 2, in the order renewPcpIpv4 uses
     * them.
     */
    public byte[][]                       pcpNonces4;

    public volatile boolean               pcpIpv6Active;
    public volatile Inet6Address          gatewayIpv6;
    public volatile Inet6Address          localIpv6;
    /**
     * Uses the same index order as pcpNonces4, and renewPcpIpv6 reads it.
     */
    public byte[][]                       pcpNonces6;

    public volatile boolean               natPmpActive;
    /**
     * mapPcpIpv4 checks this after its last mapping succeeds, so it drops the mappings if stop ran
     * while it was mapping.
     */
    public volatile boolean               stopped;

    // true while an IPv4 mapping (PCP, NAT-PMP or UPnP) is held
    public volatile boolean               mappingActive;
    // true while a PortMappingTask is working
    public volatile boolean               running;

    public final Logger2 log = new Logger2(PortMapper.class);

    /**
     * stop sets the cancel flag of each client and closes its socket so a request in progress is
     * cut off.
     */
    public final NatPmpClient            natPmp;
    public final PcpClient               pcp;
    public final UpnpClient              upnp;
    /**
     * Has 0 core threads and at most 1 thread with an unbounded queue, so release tasks run one at
     * a time in order, and the thread exits after 30 idle seconds.
     */
    public final ThreadPoolExecutor      renewExecutor;
    /**
     * scheduleRenewal posts this runnable.
     */
    public final RenewalTask             renewalTask;

    public PortMapper() {
        natPmp = new NatPmpClient();
        new Logger2(NatPmpClient.class);
        pcp = new PcpClient();
        new Logger2(PcpClient.class);
        upnp = new UpnpClient();
        new Logger2(UpnpClient.class);
        renewExecutor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new PortMapThreadFactory());
        renewalTask = new RenewalTask(this, (byte) 0);
    }

    /**
     * Scans every Wi-Fi interface and returns the first address that is neither link-local,
     * site-local nor unique-local, or null when none qualifies.
     */
    public static Inet6Address findPublicIpv6() {
        // Takes a snapshot of the app's current interface list on each call; it returns null when
        // there is no Wi-Fi interface.
        for (final NetworkInterfaceInfo intf : (List<NetworkInterfaceInfo>) BmApp.app.appExecutor.currentInterfaceSet.interfaces) {
            if (intf.type != ConnectivityType.WIFI) continue;
            // Reads otherAddresses, not the interface's ipv6 field that findWifiIpv6 returns.
            for (Inet6Address v6 : (List<Inet6Address>) intf.otherAddresses) {
                if (v6.isLinkLocalAddress()) continue;
                if (v6.isSiteLocalAddress()) continue;
                // Skips fc00::/7 (unique-local addresses): for fd12::1 the first byte is 0xFD, and
                // 0xFD & 0xFE = 0xFC, so that address is skipped.
                if ((v6.getAddress()[0] & 0xFE) == 0xFC) continue;
                return v6;
            }
        }
        return null;
    }

    public static Inet4Address findWifiIpv4() {
        // Only the first Wi-Fi interface counts, and its ipv4 is returned even if it is null;
        // later interfaces are never checked.
        for (final NetworkInterfaceInfo intf : (List<NetworkInterfaceInfo>) BmApp.app.appExecutor.currentInterfaceSet.interfaces) {
            if (intf.type != ConnectivityType.WIFI) continue;
            return intf.ipv4;
        }
        return null;
    }

    public static Inet4Address findWifiGateway() {
        // Uses the same first Wi-Fi interface rule as findWifiIpv4, so the gateway and the local
        // address come from one interface.
        for (final NetworkInterfaceInfo intf : (List<NetworkInterfaceInfo>) BmApp.app.appExecutor.currentInterfaceSet.interfaces) {
            if (intf.type != ConnectivityType.WIFI) continue;
            return intf.ipv4Gateway;
        }
        return null;
    }

    public static Inet6Address findWifiIpv6() {
        // Unlike findPublicIpv6, this does no scope filtering and returns whatever ipv6 the first
        // Wi-Fi interface holds.
        for (final NetworkInterfaceInfo intf : (List<NetworkInterfaceInfo>) BmApp.app.appExecutor.currentInterfaceSet.interfaces) {
            if (intf.type != ConnectivityType.WIFI) continue;
            return intf.ipv6;
        }
        return null;
    }

    // whether the upstream address is a private or shared (carrier NAT) one
    public static boolean checkCarrierNat(Inet4Address upstreamIpv4) {
        // rfc 1918
        final int a = upstreamIpv4.getAddress()[0] & 0xFF;
        // Takes the first two octets as unsigned values; the second octet is needed only by the
        // 172 and 192 checks.
        final int b = upstreamIpv4.getAddress()[1] & 0xFF;

        // 10/8
        if (a == 10) return true;

        // 172.16/12
        if (a == 172 && (b & 0xF0) == 16) return true;

        // 192.168/16
        if (a == 192 && (b & 0xFF) == 168) return true;

        // 100/8
        if (a == 100) {
            // Returns true for every address whose first octet is 100, for example 100.1.2.3.
            return true;
        }
        return false;
    }

    /**
     * Does nothing more unless some mapping is active. stopped is set first so that a mapPcpIpv4 call
     * still in flight deletes its new mappings instead of keeping them. Each client is then
     * cancelled and its socket closed.
     */
    public final void stop() {
        // This write happens on every call, even when nothing is active and the method returns
        // without doing anything else.
        stopped = true;
        if (pcpIpv4Active || pcpIpv6Active || natPmpActive || upnpActive) {
            pcp.cancelled = true;
            if (pcp.socket != null) pcp.socket.close();
            natPmp.cancelled = true;
            if (natPmp.socket != null) natPmp.socket.close();
            upnp.stopped = true;
            if (upnp.activeSocket != null) try {
                upnp.activeSocket.close();
            } catch (IOException ignored) {}

            // Removes the pending renewal before the fields are cleared, so no renewal can run
            // with zeroed ports or a null gateway.
            BmApp.mainHandler.removeCallbacksAndMessages(RENEW_TOKEN);

            // take the current mapping state and clear the fields before handing it to the worker
            final boolean pcp4 = pcpIpv4Active,
                    pcp6 = pcpIpv6Active,
                    upnp = upnpActive,
                        carrierNat =  this.carrierNat;
            // This snapshot must be taken before the fields below are cleared, because the release
            // task needs the old gateway, addresses, nonces and ports.
            final StringPair upnpState = mappingState;
            final Inet4Address upnpGateway = gatewayIpv4;
            final Inet4Address upnpLocalIpv4 = localIpv4;

            final byte[][] upnpNonces = pcpNonces4;
            final Inet6Address upnpGateway6 = gatewayIpv6;
            final Inet6Address upnpLocalIpv6 = localIpv6;
            final byte[][] upnpNonce6 = pcpNonces6;

            final int mgmtPort = this.mgmtPort;
            final int ctrlPort = this.ctrlPort;
            final int dataPort = this.dataPort;

            pcpIpv4Active = false;
            mappingActive = false;
            natPmpActive = false;
            this.upnpActive = false;
            this.mappingState = null;
            externalIpv4 = null;
            gatewayIpv4 = null;
            localIpv4 = null;
            pcpNonces4 = null;
            pcpIpv6Active = false;
            gatewayIpv6 = null;
            localIpv6 = null;
            pcpNonces6 = null;
            this.mgmtPort = 0;
            this.ctrlPort = 0;
            this.dataPort = 0;

            // natPmpActive is not passed on, so a state with only NAT-PMP active queues no release
            // task.
            if (pcp4 || pcp6 || upnp) {
                renewExecutor.execute(new RenewalRunnable(this, pcp4, upnp, upnpState, mgmtPort, ctrlPort, dataPort, carrierNat,
                        upnpGateway, upnpLocalIpv4, upnpNonces, pcp6, upnpGateway6, upnpLocalIpv6, upnpNonce6));
            }
        }
    }

    /**
     * Sends the request with external port 0 and lifetime 0, and ignores errors so the cleanup
     * continues.
     */
    public final void deleteNatPmpMapping(final Inet4Address gatewayIp, final byte protocol, final int port) {
        try {
            natPmp.sendRequest(gatewayIp, protocol, port, 0, 0);
        } catch (PeerException ignored) {
        }
    }

    /**
     * Copies the fields into locals first so that a stop() running at the same time cannot mix
     * cleared and old values within one renewal.
     */
    public final int renewNatPmp() throws PeerException {
        final Inet4Address gatewayIpv4 = this.gatewayIpv4;
        final int mgmtPort = this.mgmtPort,
                ctrlPort = this.ctrlPort, dataPort = this.dataPort;
        if (gatewayIpv4 == null) throw new PeerException("missing state for NAT-PMP renewal");

        // NAT-PMP opcodes: 2 = TCP, 1 = UDP
        final ConnectionRoute mgmtResponse = natPmp.sendRequest(gatewayIpv4, (byte) 2, mgmtPort, mgmtPort, 7200);
        final ConnectionRoute ctrlResponse = natPmp.sendRequest(gatewayIpv4, (byte) 2, ctrlPort, ctrlPort, 7200);
        final ConnectionRoute dataResponse = natPmp.sendRequest(gatewayIpv4, (byte) 1, dataPort, dataPort, 7200);

        // Throws if the gateway grants a different port, since peers expect the same port number.
        if (mgmtResponse.dstPort != mgmtPort || ctrlResponse.dstPort != ctrlPort || dataResponse.dstPort != dataPort) {
            throw new PeerException("NAT-PMP renewal: port mismatch");
        }
        // For example, lifetimes of 7200, 3600 and 7200 return 3600, which sets when the next
        // renewal is due.
        return Math.min(mgmtResponse.lifetime, Math.min(ctrlResponse.lifetime, dataResponse.lifetime));
    }

    /**
     * The mapping has to exist already: the nonces come from an earlier successful mapPcpIpv4
     * call.
     */
    public final int renewPcpIpv4() throws PeerException {
        final Inet4Address gatewayIpv4 = this.gatewayIpv4;
        final Inet4Address localIpv4 = this.localIpv4;
        final byte[][] pcpNonces = this.pcpNonces4;
        final int mgmtPort = this.mgmtPort,
                ctrlPort = this.ctrlPort, dataPort = this.dataPort;
        if (gatewayIpv4 == null || localIpv4 == null || pcpNonces == null) throw new PeerException("missing state for PCP IPv4 renewal");

        // IP protocol numbers: 6 = TCP, 17 = UDP
        final PcpResponse mgmtResponse = pcp.map(gatewayIpv4, localIpv4, (byte) 6, mgmtPort, mgmtPort, 7200, pcpNonces[0]);
        final PcpResponse ctrlResponse = pcp.map(gatewayIpv4, localIpv4, (byte) 6, ctrlPort, ctrlPort, 7200, pcpNonces[1]);
        final PcpResponse dataResponse = pcp.map(gatewayIpv4, localIpv4, (byte) 17, dataPort, dataPort, 7200, pcpNonces[2]);

        if (mgmtResponse.externalPort != mgmtPort || ctrlResponse.externalPort != ctrlPort || dataResponse.externalPort != dataPort) {
            throw new PeerException("PCP IPv4 renewal: port mismatch");
        }
        return Math.min(mgmtResponse.lifetime, Math.min(ctrlResponse.lifetime, dataResponse.lifetime));
    }

    /**
     * Same steps as renewPcpIpv4, using the IPv6 gateway, local address and nonces.
     */
    public final int renewPcpIpv6() throws PeerException {
        final Inet6Address gatewayIpv6 = this.gatewayIpv6;
        final Inet6Address localIpv6 = this.localIpv6;
        final byte[][] pcpNonces = this.pcpNonces6;
        final int mgmtPort = this.mgmtPort,
                ctrlPort = this.ctrlPort, dataPort = this.dataPort;
        if (gatewayIpv6 == null || localIpv6 == null || pcpNonces == null) throw new PeerException("missing state for PCP IPv6 renewal");

        final PcpResponse mgmtResponse = pcp.map(gatewayIpv6, localIpv6, (byte) 6, mgmtPort, mgmtPort, 7200, pcpNonces[0]);
        final PcpResponse ctrlResponse = pcp.map(gatewayIpv6, localIpv6, (byte) 6, ctrlPort, ctrlPort, 7200, pcpNonces[1]);
        final PcpResponse dataResponse = pcp.map(gatewayIpv6, localIpv6, (byte) 17, dataPort, dataPort, 7200, pcpNonces[2]);

        if (mgmtResponse.externalPort != mgmtPort || ctrlResponse.externalPort != ctrlPort || dataResponse.externalPort != dataPort) {
            throw new PeerException("PCP IPv6 renewal: port mismatch");
        }
        return Math.min(mgmtResponse.lifetime, Math.min(ctrlResponse.lifetime, dataResponse.lifetime));
    }

    /**
     * Returns true only when all three ports are mapped to the same external port numbers with an
     * IPv4 external address. It returns false after rolling back a mismatch, and it rethrows an
     * error after removing earlier mappings.
     */
    public final boolean mapPcpIpv4(Inet4Address gatewayIpv4, Inet4Address localIpv4, int mgmtPort, int ctrlPort, int dataPort) throws PeerException {
        // Each mapping gets its own fresh nonce; they are stored only on success so that later
        // renewals and deletes name the same mapping.
        final byte[] mgmtNonce = PcpClient.newTransactionId();
        final byte[] ctrlNonce = PcpClient.newTransactionId();
        final byte[] dataNonce = PcpClient.newTransactionId();

        // The data mapping is made first; if it throws, the error simply propagates because
        // nothing has been created yet.
        final PcpResponse dataResponse = pcp.map(
                gatewayIpv4, localIpv4, (byte) 17,
                dataPort, dataPort, 7200, dataNonce);
        if (dataResponse.externalPort != dataPort) {
            log.warn("PCP data external port mismatch (" + dataResponse.externalPort + " != " + dataPort + ")");
            // The gateway may have created the mapping on a different port, so even this first
            // mapping is deleted.
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 17, dataPort, dataNonce);
            return false;
        }

        final PcpResponse ctrlResponse;
        try {
            ctrlResponse = pcp.map(
                    gatewayIpv4, localIpv4, (byte) 6,
                    ctrlPort, ctrlPort, 7200, ctrlNonce);
        } catch (PeerException e) {
            // Undoes the data mapping before rethrowing, so a failure in the middle leaves nothing
            // behind on the gateway.
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 17, dataPort, dataNonce);
            throw e;
        }
        if (ctrlResponse.externalPort != ctrlPort) {
            log.warn("PCP ctrl external port mismatch (" + ctrlResponse.externalPort + " != " + ctrlPort + ")");
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 17, dataPort, dataNonce);
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, ctrlPort, ctrlNonce);
            return false;
        }

        final PcpResponse mgmtResponse;
        try {
            mgmtResponse = pcp.map(
                    gatewayIpv4, localIpv4, (byte) 6,
                    mgmtPort, mgmtPort, 7200, mgmtNonce);
        } catch (PeerException e) {
            // By this point data and ctrl both exist, so both are removed before the error is
            // rethrown.
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 17, dataPort, dataNonce);
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, ctrlPort, ctrlNonce);
            throw e;
        }
        if (mgmtResponse.externalPort != mgmtPort) {
            log.warn("PCP mgmt external port mismatch (" + mgmtResponse.externalPort + " != " + mgmtPort + ")");
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 17, dataPort, dataNonce);
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, ctrlPort, ctrlNonce);
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, mgmtPort, mgmtNonce);
            return false;
        }

        // all three mappings exist; keep them only for an IPv4 external address and if not stopped meanwhile
        checkWhetherDirect:
        {
            // Only the data response's external address is checked; the others are assumed to
            // match it.
            final InetAddress addrUsed = dataResponse.externalAddress;
            if (addrUsed instanceof Inet4Address) {
                final Inet4Address externalIpv4 = (Inet4Address) addrUsed;
                if (stopped) {
                    deletePcpMapping(gatewayIpv4, localIpv4, (byte) 17, dataPort, dataNonce);
                    deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, ctrlPort, ctrlNonce);
                    deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, mgmtPort, mgmtNonce);
                    // Breaking out of the block returns false, with the fresh mappings already
                    // deleted.
                    break checkWhetherDirect;
                }

                carrierNat = checkCarrierNat(externalIpv4);
                // Stores the state before the active flags are set, so a reader that sees
                // pcpIpv4Active also finds the gateway and nonces.
                this.gatewayIpv4 = gatewayIpv4;
                this.localIpv4 = localIpv4;
                this.externalIpv4 = externalIpv4;

                pcpNonces4 = new byte[][]{mgmtNonce, ctrlNonce, dataNonce};
                pcpIpv4Active = true;
                mappingActive = true;
                // For example, lifetimes of 7200, 7200 and 3600 make the next renewal run after
                // 1800 seconds.
                scheduleRenewal(Math.min(mgmtResponse.lifetime, Math.min(ctrlResponse.lifetime, dataResponse.lifetime)));

                return true;
            }
            log.warn("PCP returned non-IPv4 external address: " + dataResponse.externalAddress);
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 17, dataPort, dataNonce);
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, ctrlPort, ctrlNonce);
            deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, mgmtPort, mgmtNonce);
        }

        return false;
    }

    // a zero lifetime removes the mapping
    public final void deletePcpMapping(InetAddress gatewayIpv4, InetAddress localIpv4, byte protocol, int port, byte[] nonce) {
        // Passes external port 0 and lifetime 0 with the original nonce; errors are ignored so
        // that every delete in a rollback runs.
        try {
            pcp.map(gatewayIpv4, localIpv4, protocol, port, 0, 0, nonce);
        } catch (PeerException ignored) {}
    }

    // renews at half of the granted lifetime
    public final void scheduleRenewal(int lifetime) {
        // Removes any earlier posted renewal so at most one is pending.
        BmApp.mainHandler.removeCallbacksAndMessages(RENEW_TOKEN);
        // Integer division rounds down, so 7201 gives 3600 s, or 3,600,000 ms, and a lifetime of 1
        // gives no delay at all; the 1000L keeps the multiply in long.
        final long delayMillis = lifetime / 2 * 1000L;
        // postAtTime takes a time on the uptimeMillis clock, so the delay is added to that clock
        // rather than to wall time.
        BmApp.mainHandler.postAtTime(renewalTask, RENEW_TOKEN, SystemClock.uptimeMillis() + delayMillis);
    }
}
