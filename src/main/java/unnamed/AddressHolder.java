/*
 * Interface for a readable and writable InetAddress on implementing classes.
 */
package unnamed;

import java.net.InetAddress;

public interface AddressHolder {
    void setAddress(InetAddress address);

    InetAddress getAddress();
}
