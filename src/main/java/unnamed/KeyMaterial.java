package unnamed;

/**
 * Two byte arrays of a key exchange kept together, e.g. a KEM encapsulation and its shared
 * secret, or a derived session key and the handshake transcript.
 */
public final class KeyMaterial {
    public final byte[] first;
    public final byte[] second;

    public KeyMaterial(final byte[] first, final byte[] second) {
        this.first = first;
        this.second = second;
    }
}
