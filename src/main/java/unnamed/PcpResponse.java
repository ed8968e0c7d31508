package unnamed;

import java.net.InetAddress;

/**
 * Result of a PCP MAP request: the external address and port the gateway assigned and the
 * lifetime it granted, in seconds.
 */
public final class PcpResponse {
    public final InetAddress externalAddress;
    public final int externalPort;
    public final int lifetime;

    public PcpResponse(InetAddress externalAddress, int externalPort, int lifetime) {
        this.externalAddress = externalAddress;
        this.externalPort = externalPort;
        this.lifetime = lifetime;
    }

    @Override
    public String toString() {
        return "external=" + externalAddress + ":" + externalPort + " lifetime=" + lifetime;
    }
}
