package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A LAN address (host and port) at which the child may be reached directly, as the child
 * advertised it or as LAN discovery found it.
 */
public final class CriteriaRule {
    /** The host as a literal IP address, without the scope of a link-local IPv6 address. */
    public final String host;
    /** The literal to connect to: a link-local IPv6 address keeps its scope ("fe80::1%eth0"). */
    public final String scopedHost;
    public int port;

    /** @throws UnknownHostException if {@code ip} is not a valid address */
    public CriteriaRule(final String ip, final int port) throws UnknownHostException {
        this(InetAddress.getByName(ip), port);
    }

    public CriteriaRule(final InetAddress address, final int port) {
        scopedHost = address.getHostAddress();
        final int scope = scopedHost.indexOf('%');
        host = scope < 0 ? scopedHost : scopedHost.substring(0, scope);
        this.port = port;
    }

    public String getHost() {
        return scopedHost;
    }

    /** True if {@code other} names the same host (and scope) and port. */
    public boolean matches(final CriteriaRule other) {
        return scopedHost.equals(other.scopedHost) && port == other.port;
    }

    /**
     * Takes in {@code other} if it names the same host: the port is taken from it. Returns false
     * (and changes nothing) for another host.
     */
    public boolean merge(final CriteriaRule other) {
        if (!scopedHost.equals(other.scopedHost)) {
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
        return scopedHost.hashCode() * 31 + port;
    }

    @Override
    public String toString() {
        return scopedHost + ":" + port;
    }
}
