package com.dortavan.dormi.connection;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.NetworkInterface;
import java.util.List;
import java.util.Objects;

import unnamed.ConnectivityType;

/**
 * One network interface with its addresses, as ConnectivityMonitorImpl found it. The type, label,
 * gateway and roaming flag are filled in while the interfaces are typed.
 */
public class NetworkInterfaceInfo {
	/** the interface itself; null for the Wi-Fi DHCP record */
	public final NetworkInterface networkInterface;
	/** interface name, e.g. "wlan0" */
	public String name;
	public ConnectivityType type;
	/** user-visible label: SSID, mobile generation ("3G") or null */
	public String label;
	public final Inet4Address ipv4Address;
	public final Inet4Address ipv4Broadcast;
	public Inet4Address gateway;
	public final Inet4Address ipv4Mask;
	/** non-link-local IPv6 addresses */
	public List<Inet6Address> ipv6Addresses;
	public boolean roaming;
	/** MAC address in lower-case "aa:bb:..." form, or null */
	public String hardwareAddress;

	public NetworkInterfaceInfo(NetworkInterface networkInterface, String name, ConnectivityType type,
			Inet4Address ipv4Address, Inet4Address ipv4Broadcast, Inet4Address gateway,
			Inet4Address ipv4Mask, List<Inet6Address> ipv6Addresses, boolean roaming) {
		this.networkInterface = networkInterface;
		this.name = name;
		this.type = type;
		this.ipv4Address = ipv4Address;
		this.ipv4Broadcast = ipv4Broadcast;
		this.gateway = gateway;
		this.ipv4Mask = ipv4Mask;
		this.ipv6Addresses = ipv6Addresses;
		this.roaming = roaming;
	}

	public Inet4Address getIpv4Address() {
		return ipv4Address;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof NetworkInterfaceInfo))
			return false;
		NetworkInterfaceInfo other = (NetworkInterfaceInfo) o;
		return roaming == other.roaming && type == other.type && Objects.equals(name, other.name)
				&& Objects.equals(label, other.label) && Objects.equals(ipv4Address, other.ipv4Address)
				&& Objects.equals(ipv4Broadcast, other.ipv4Broadcast) && Objects.equals(gateway, other.gateway)
				&& Objects.equals(ipv4Mask, other.ipv4Mask) && Objects.equals(ipv6Addresses, other.ipv6Addresses)
				&& Objects.equals(hardwareAddress, other.hardwareAddress);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, type, ipv4Address, ipv6Addresses);
	}

	@Override
	public String toString() {
		return "NetworkInterfaceInfo [" + name + ", " + type + ", " + label + ", ipv4=" + ipv4Address
				+ ", ipv6=" + ipv6Addresses + "]";
	}
}
