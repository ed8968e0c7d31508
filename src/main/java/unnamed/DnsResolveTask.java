/*
 * Steps of one host lookup, each run as a separate task sharing the same HttpRequestTask. Step 0
 * posts step 1, which resolves the hostname. When both address families are found, step 2 is
 * scheduled 250 ms later and posts step 3. Step 3, or any other step value, calls
 * resolver.cancel(), and an unknown host calls fail(5).
 */
package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public final class DnsResolveTask implements Runnable {
	public final byte step;
	public final HttpRequestTask resolver;

	public DnsResolveTask(HttpRequestTask resolver, byte step) {
		this.step = step;
		this.resolver = resolver;
	}

	@Override
	public final void run() {
		byte step = this.step;
		HttpRequestTask resolver = this.resolver;
		switch (step) {
			default:
				resolver.cancel();
				break;
			case 0:
				resolver.post(new DnsResolveTask(resolver, (byte) 1));
				break;
			case 1:
				InetAddress[] addresses;
				try {
					addresses = InetAddress.getAllByName(resolver.hostname);
				} catch (UnknownHostException e) {
					resolver.fail(5);
					break;
				}
				// first IPv6 address is preferred, first IPv4 address is kept as fallback
				InetAddress preferredAddress = null;
				InetAddress ipFallback = null;
				// Example: [IPv4 A, IPv6 B, IPv4 C] gives preferred B and fallback A; later
				// addresses of a family already found are skipped.
				for (InetAddress candidate : addresses) {
					if (preferredAddress == null && candidate instanceof Inet6Address) {
						preferredAddress = candidate;
					} else if (ipFallback == null && candidate instanceof Inet4Address) {
						ipFallback = candidate;
					}
				}
				// With both families, the IPv6 address is tried first, the IPv4 one is stored on
				// the resolver, and the 250 ms step is kept in resolver.timeout. With one family
				// only, that address is used and no timer starts; with neither, onResolved gets
				// null.
				if (preferredAddress != null && ipFallback != null) {
					resolver.ipv4 = (Inet4Address) ipFallback;
					resolver.onResolved(preferredAddress);
					resolver.timeout = resolver.executor.schedule(new DnsResolveTask(resolver, (byte) 2), 250L, TimeUnit.MILLISECONDS);
				} else {
					resolver.onResolved(preferredAddress == null ? ipFallback : preferredAddress);
				}
				break;
			case 2:
				resolver.post(new DnsResolveTask(resolver, (byte) 3));
				break;
		}
	}
}
