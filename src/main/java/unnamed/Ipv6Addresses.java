/*
 * Resolves one fixed IPv6 literal once, when the class loads, into the shared multicastAddress
 * field. If resolution throws, the error is logged and the field is left null.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class Ipv6Addresses {
    public static Inet6Address multicastAddress;
    static {
        InetAddress resolved = null;
        try {
            resolved = InetAddress.getByName("ff12:4f44:4d52:4449:5349:4f43:4556:5952");
        } catch (UnknownHostException e) {
            BmApp.logger.error("No IPv6 stack on this device?", e);
        }
        // Any result that is not an Inet6Address, including null after a failure, leaves the field
        // null, so readers must check it.
        if (resolved instanceof Inet6Address) {
            multicastAddress = (Inet6Address) resolved;
        } else {
            multicastAddress = null;
        }
    }
}
