package unnamed;

import java.net.InetAddress;

/**
 * The parent's session discovery poke (UDP port 12382), as ServerSocketInfo encodes it: the
 * sender's peer type, the digest of the group secret (only a child of the same group answers) and
 * flags.
 */
public final class ProtocolConfig implements AddressHolder {
    public PeerType peerType;
    /** Digest of the group secret. */
    public byte[] secret;
    public int flags;
    /** Not used by a poke that is sent; kept for the AddressHolder contract. */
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
