package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.NetworkInterface;
import java.util.List;
import java.util.Objects;

/**
 * One usable network interface of the device as the last interface scan saw it.
 */
public final class NetworkInterfaceInfo {
    public final NetworkInterface networkInterface;
    public final String name;
    public final ConnectivityType type;
    public final Inet4Address ipv4;
    public final Inet4Address ipv4Broadcast;
    public final Inet4Address ipv4Gateway;
    public final Inet4Address ipv4Mask;
    /** The interface's IPv6 addresses (Inet6Address), best first. */
    public final List otherAddresses;
    /** The IPv6 gateway. */
    public final Inet6Address ipv6;
    public final boolean roaming;
    /** True while the system reports the network as about to be lost. */
    public final boolean losing;

    public NetworkInterfaceInfo(final NetworkInterface networkInterface, final String name, final ConnectivityType type,
            final Inet4Address ipv4, final Inet4Address ipv4Broadcast, final Inet4Address ipv4Gateway, final Inet4Address ipv4Mask,
            final List otherAddresses, final Inet6Address ipv6, final boolean roaming, final boolean losing) {
        this.networkInterface = networkInterface;
        this.name = name;
        this.type = type;
        this.ipv4 = ipv4;
        this.ipv4Broadcast = ipv4Broadcast;
        this.ipv4Gateway = ipv4Gateway;
        this.ipv4Mask = ipv4Mask;
        this.otherAddresses = otherAddresses;
        this.ipv6 = ipv6;
        this.roaming = roaming;
        this.losing = losing;
    }

    /** True if an IPv4 broadcast can be sent on this interface. */
    public boolean isUsable() {
        return ipv4 != null && ipv4Broadcast != null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkInterfaceInfo)) return false;
        final NetworkInterfaceInfo other = (NetworkInterfaceInfo) o;
        return roaming == other.roaming && losing == other.losing && Objects.equals(name, other.name)
                && type == other.type && Objects.equals(ipv4, other.ipv4)
                && Objects.equals(ipv4Broadcast, other.ipv4Broadcast) && Objects.equals(ipv4Gateway, other.ipv4Gateway)
                && Objects.equals(ipv4Mask, other.ipv4Mask) && Objects.equals(otherAddresses, other.otherAddresses)
                && Objects.equals(ipv6, other.ipv6);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type, ipv4, otherAddresses);
    }

    @Override
    public String toString() {
        return "NetworkInterfaceInfo [" + name + ", " + type + ", ipv4=" + ipv4 + ", ipv6=" + otherAddresses + "]";
    }
}
