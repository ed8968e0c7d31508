package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Where a peer can be reached: its address and port, and for a link the code the link has on
 * that peer (null when not known).
 */
public final class PeerAddress implements AddressHolder {
    public InetAddress address;
    public final int port;
    public final Short linkCode;

    public PeerAddress(final InetAddress address, final int port, final Short linkCode) {
        this.address = address;
        this.port = port;
        this.linkCode = linkCode;
    }

    /** A link's peer: the address of {@code socketAddress} (may be null) and {@code port} (null: 0). */
    public PeerAddress(final InetSocketAddress socketAddress, final Integer port, final Short linkCode) {
        this(socketAddress == null ? null : socketAddress.getAddress(), port == null ? 0 : port, linkCode);
    }

    @Override
    public void setAddress(final InetAddress address) {
        this.address = address;
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return address + ":" + port;
    }
}
