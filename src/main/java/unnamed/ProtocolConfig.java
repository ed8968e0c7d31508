package unnamed;

import java.net.InetAddress;

/**
 * A session discovery frame (UDP port 12382), as the parent's poker sends it and as
 * ServerSocketInfo reads any received frame: the sender's peer type, the digest of the group
 * secret (only peers of the same group answer), flags, and for a child also the port of its local
 * server and its public key. The address is the sender's, set on receipt.
 */
public final class ProtocolConfig implements AddressHolder {
    public PeerType peerType;
    /** Digest of the group secret. */
    public byte[] secret;
    public int flags;
    /** Management port of the child's local server; 0 in a parent's frame. */
    public int port;
    /** Public key of a child; null in a parent's frame. */
    public byte[] publicKey;
    public InetAddress address;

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
        return peerType + "@" + address + ":" + port;
    }
}
