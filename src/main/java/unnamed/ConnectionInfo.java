package unnamed;

import java.net.InetSocketAddress;

/**
 * Snapshot of a connected peer link: its local socket address, link id and peer code.
 */
public final class ConnectionInfo {
    public final InetSocketAddress address;
    public final Integer id;
    public final Short code;

    public ConnectionInfo(InetSocketAddress address, Integer id, Short code) {
        this.address = address;
        this.id = id;
        this.code = code;
    }
}
