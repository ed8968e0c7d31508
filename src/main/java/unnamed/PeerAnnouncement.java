package unnamed;

import java.net.InetAddress;

/**
 * A monitoring peer's multicast announcement: its type and the hash of its group secret, and the
 * address it was received from. A peer is accepted only when it is of the other type and its hash
 * matches this device's secret digest.
 */
public final class PeerAnnouncement implements AddressHolder {
    public final PeerType peerType;
    public final byte[] secretHash;
    public InetAddress address;

    public PeerAnnouncement(PeerType peerType, byte[] secretHash) {
        this.peerType = peerType;
        this.secretHash = secretHash;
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
        return "PeerAnnouncement{" + peerType + " from " + address + "}";
    }
}
