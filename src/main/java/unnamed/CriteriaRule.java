package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A LAN address (host and port) at which the child may be reached directly, as the child
 * advertised it or as LAN discovery found it.
 */
public final class CriteriaRule {
    /** The host as a literal IP address. */
    public final String host;
    public int port;

    /** @throws UnknownHostException if {@code ip} is not a valid address */
    public CriteriaRule(final String ip, final int port) throws UnknownHostException {
        this(InetAddress.getByName(ip), port);
    }

    public CriteriaRule(final InetAddress address, final int port) {
        this.host = address.getHostAddress();
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    /** True if {@code other} names the same host and port. */
    public boolean matches(final CriteriaRule other) {
        return host.equals(other.host) && port == other.port;
    }

    /**
     * Takes in {@code other} if it names the same host: the port is taken from it. Returns false
     * (and changes nothing) for another host.
     */
    public boolean merge(final CriteriaRule other) {
        if (!host.equals(other.host)) {
            return false;
        }
        port = other.port;
        return true;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof CriteriaRule && matches((CriteriaRule) o);
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
