package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;

/**
 * Releases the mappings of a stopped PortMapper on its renewal thread. It works from the snapshot
 * that stop() took, since stop() clears the mapper's fields right after handing it over.
 */
public final class RenewalRunnable implements Runnable {
    public final PortMapper mapper;
    public final boolean pcpIpv4;
    public final boolean upnp;
    public final StringPair upnpState;
    public final int mgmtPort;
    public final int ctrlPort;
    public final int dataPort;
    public final boolean carrierNat;
    public final Inet4Address gatewayIpv4;
    public final Inet4Address localIpv4;
    public final byte[][] nonces4;
    public final boolean pcpIpv6;
    public final Inet6Address gatewayIpv6;
    public final Inet6Address localIpv6;
    public final byte[][] nonces6;

    public RenewalRunnable(PortMapper mapper, boolean pcpIpv4, boolean upnp, StringPair upnpState,
                           int mgmtPort, int ctrlPort, int dataPort, boolean carrierNat,
                           Inet4Address gatewayIpv4, Inet4Address localIpv4, byte[][] nonces4,
                           boolean pcpIpv6, Inet6Address gatewayIpv6, Inet6Address localIpv6, byte[][] nonces6) {
        this.mapper = mapper;
        this.pcpIpv4 = pcpIpv4;
        this.upnp = upnp;
        this.upnpState = upnpState;
        this.mgmtPort = mgmtPort;
        this.ctrlPort = ctrlPort;
        this.dataPort = dataPort;
        this.carrierNat = carrierNat;
        this.gatewayIpv4 = gatewayIpv4;
        this.localIpv4 = localIpv4;
        this.nonces4 = nonces4;
        this.pcpIpv6 = pcpIpv6;
        this.gatewayIpv6 = gatewayIpv6;
        this.localIpv6 = localIpv6;
        this.nonces6 = nonces6;
    }

    @Override
    public void run() {
        mapper.log.info("releasing port mappings (carrierNat=" + carrierNat + ")");
        // Same mgmt, ctrl, data order as the nonces were stored in.
        if (pcpIpv4 && gatewayIpv4 != null && localIpv4 != null && nonces4 != null) {
            mapper.deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, mgmtPort, nonces4[0]);
            mapper.deletePcpMapping(gatewayIpv4, localIpv4, (byte) 6, ctrlPort, nonces4[1]);
            mapper.deletePcpMapping(gatewayIpv4, localIpv4, (byte) 17, dataPort, nonces4[2]);
        }
        if (upnp && upnpState != null) {
            mapper.upnp.deletePortMapping(upnpState, "TCP", mgmtPort);
            mapper.upnp.deletePortMapping(upnpState, "TCP", ctrlPort);
            mapper.upnp.deletePortMapping(upnpState, "UDP", dataPort);
        }
        if (pcpIpv6 && gatewayIpv6 != null && localIpv6 != null && nonces6 != null) {
            mapper.deletePcpMapping(gatewayIpv6, localIpv6, (byte) 6, mgmtPort, nonces6[0]);
            mapper.deletePcpMapping(gatewayIpv6, localIpv6, (byte) 6, ctrlPort, nonces6[1]);
            mapper.deletePcpMapping(gatewayIpv6, localIpv6, (byte) 17, dataPort, nonces6[2]);
        }
    }
}
