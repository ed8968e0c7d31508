/*
 * Holds a service's IPv4 host, IPv6 host and port, and resolves each host once at construction,
 * keeping a resolved address only when its IP version matches the slot. Equality and hashing use
 * the host strings and port, not the resolved addresses, while toString shows the resolved
 * addresses.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class ServerAddress2 {
	/**
	 * IPv4 host of the service
	 */
	public final String ipv4Host;
	/**
	 * IPv6 host of the service
	 */
	public final String ipv6Host;
	/**
	 * The port no. of the service
	 */
	          public final int port;
	public final InetSocketAddress ipv4Address;
	public final InetSocketAddress ipv6Address;

	public ServerAddress2( final int port, final String ipv4, final String ipv6 ) {
		ipv4Host = ipv4;
		ipv6Host = ipv6;
		this.port = port;

		// InetSocketAddress(String, int) tries to resolve a hostname, so construction may block on
		// a lookup; a failed lookup leaves the field null.
		ipv4Address = resolveAddress( port, 1, ipv4 );
		ipv6Address = resolveAddress( port, 2, ipv6 );

		if ( ipv4Address != null ) {
			ipv4Address.getAddress();
		}

		if ( ipv6Address != null ) {
			ipv6Address.getAddress();
		}
	}

	/**
	 * Resolves the host and returns it only when it has the given IP version (1 = IPv4, 2 = IPv6).
	 */
	public static InetSocketAddress resolveAddress( final int port, final int ipVer, final String host ) {
		// Null or empty hosts, unresolved hosts and mismatched versions all give null, for example
		// an IPv6 literal passed as the IPv4 host.
		if ( ( host != null ) && !host.isEmpty() ) {
			final InetSocketAddress address = new InetSocketAddress( host, port );
			if ( !address.isUnresolved() ) {
				final InetAddress inetAddress = address.getAddress();
				final int version = inetAddress instanceof Inet4Address ? 1 : inetAddress instanceof Inet6Address ? 2 : 0;
				if ( version == ipVer ) {
					return address;
				}
			}
		}
		return null;
	}

	@Override
	public final boolean equals( final Object obj ) {
		if ( this == obj ) {
			return true;
		}
		if ( obj == null ) {
			return false;
		}
		final Class clz = obj.getClass();
		// Exact class check, so only ServerAddress2 instances compare equal.
		if ( ServerAddress2.class != clz ) {
			return false;
		}
		final ServerAddress2 other = (ServerAddress2)obj;
		if ( ipv4Host == null ) {
			if ( other.ipv4Host != null ) {
				return false;
			}
		}
		else if ( !ipv4Host.equals( other.ipv4Host ) ) {
			return false;
		}
		if ( ipv6Host == null ) {
			if ( other.ipv6Host != null ) {
				return false;
			}
		}
		else if ( !ipv6Host.equals( other.ipv6Host ) ) {
			return false;
		}
		return port == other.port;
	}

	@Override
	public final int hashCode() {
		final int v4Hash = ipv4Host == null ? 0 : ipv4Host.hashCode();
		final int v6Hash = ipv6Host == null ? 0 : ipv6Host.hashCode();

		// With both hosts null and port 80 this is ((0 + 31) * 31 + 0) * 31 + 80 = 29871.
		return ( ( ( v4Hash + 31 ) * 31 ) + v6Hash ) * 31 + port;
	}

	@Override
	public final String toString() {
		final InetSocketAddress ipv4Address = this.ipv4Address;
		// A host that was not kept prints as "null".
		final String v4 = String.valueOf( ipv4Address != null ? (Object)ipv4Address.getAddress() : "null" );

		final InetSocketAddress ipv6Address = this.ipv6Address;
		final String v6 = String.valueOf( ipv6Address != null ? (Object)ipv6Address.getAddress() : "null" );

		return "IPv4=" + v4 + " IPv6=" + v6 + " port=" + port;
	}
}
