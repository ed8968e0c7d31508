package unnamed;

/**
 * What the child announces on the LAN so that parents can connect to it directly: its peer
 * type, its public key and the port of its local server.
 */
public final class PeerPayload {
    public PeerType peerType;
    public byte[] publicKey;
    public int port;
}
