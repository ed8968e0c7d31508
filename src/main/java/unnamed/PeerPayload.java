package unnamed;

import java.net.InetAddress;

/**
 * What the child announces on the LAN so that parents can connect to it directly: its peer
 * type, its public key and the port of its local server.
 */
public final class PeerPayload implements AddressHolder {
    public PeerType peerType;
    public byte[] publicKey;
    public int port;
    /** Not used by an announcement that is sent; kept for the AddressHolder contract. */
    public InetAddress address;

    @Override
    public void setAddress(final InetAddress address) {
        this.address = address;
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }
}
