package unnamed;

import java.net.InetAddress;

/**
 * A monitoring peer's multicast announcement: its type, the hash of its group secret and the port
 * of its local server (0 in a parent's poke), and the address it was received from. A peer is
 * accepted only when it is of the other type and its hash matches this device's secret digest.
 */
public final class PeerAnnouncement implements AddressHolder {
    public final PeerType peerType;
    public final byte[] secretHash;
    public final int port;
    public InetAddress address;

    public PeerAnnouncement(PeerType peerType, byte[] secretHash, int port) {
        this.peerType = peerType;
        this.secretHash = secretHash;
        this.port = port;
    }

    @Override
    public void setAddress(InetAddress address) {
        this.address = address;
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "PeerAnnouncement{" + peerType + " from " + address + ":" + port + "}";
    }
}
