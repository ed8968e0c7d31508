package unnamed;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's network interfaces as one interface scan found them, best first, with the flags
 * of the scan. Scans are compared with equals to find out whether anything changed.
 */
public final class InterfaceAddressSet {
    /** The interfaces (NetworkInterfaceInfo), best first. */
    public final List interfaces;
    /** Interfaces that are not mobile (NetworkInterfaceInfo). */
    public final List nonMobileInterfaces = new ArrayList();
    /** All addresses of all interfaces (InetAddress). */
    public final List addresses = new ArrayList();
    /** True when airplane mode is on (reported as "airplane" by the diagnostics). */
    public final boolean ipv4Enabled;
    /** True when the active network is a mobile network (traffic may be billed). */
    public final boolean isMetered;
    /** True when the active network is a roaming mobile network. */
    public final boolean mobileEnabled;
    /** True when an interface has an IPv6 address. */
    public final boolean ipv6Enabled;
    public final boolean hasNonMobile;
    /** True when an interface other than mobile and VPN has an IPv4 address (LAN reachable). */
    public final boolean lanAvailable;

    public InterfaceAddressSet(final List interfaces, final boolean airplaneMode, final boolean activeIsMobile, final boolean roaming) {
        this.interfaces = interfaces;
        this.ipv4Enabled = airplaneMode;
        this.isMetered = activeIsMobile;
        this.mobileEnabled = roaming;
        boolean ipv6 = false;
        boolean lan = false;
        for (final Object o : interfaces) {
            final NetworkInterfaceInfo info = (NetworkInterfaceInfo) o;
            if (info.ipv4 != null) {
                addresses.add(info.ipv4);
            }
            addresses.addAll(info.otherAddresses);
            if (!info.otherAddresses.isEmpty()) {
                ipv6 = true;
            }
            if (info.type != ConnectivityType.MOBILE) {
                nonMobileInterfaces.add(info);
                if (info.type != ConnectivityType.VPN && info.ipv4 != null) {
                    lan = true;
                }
            }
        }
        this.ipv6Enabled = ipv6;
        this.hasNonMobile = !nonMobileInterfaces.isEmpty();
        this.lanAvailable = lan;
    }

    public boolean hasInterfaces() {
        return !interfaces.isEmpty();
    }

    /** The addresses of all interfaces as text, in a new list the caller may change. */
    public ArrayList getAddresses() {
        final ArrayList result = new ArrayList(addresses.size());
        for (final Object address : addresses) {
            result.add(((InetAddress) address).getHostAddress());
        }
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof InterfaceAddressSet)) return false;
        final InterfaceAddressSet other = (InterfaceAddressSet) o;
        return ipv4Enabled == other.ipv4Enabled && isMetered == other.isMetered
                && mobileEnabled == other.mobileEnabled && interfaces.equals(other.interfaces);
    }

    @Override
    public int hashCode() {
        return interfaces.hashCode();
    }

    @Override
    public String toString() {
        return "InterfaceAddressSet [interfaces=" + interfaces + ", airplane=" + ipv4Enabled + ", metered=" + isMetered + "]";
    }
}
