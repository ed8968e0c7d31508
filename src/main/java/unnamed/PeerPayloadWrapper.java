package unnamed;

/**
 * Hands the child's announcement to the LAN broadcast; the same payload is encoded for every
 * round.
 */
public final class PeerPayloadWrapper implements Metadata {
    public final PeerPayload payload;

    public PeerPayloadWrapper(final PeerPayload payload) {
        this.payload = payload;
    }

    @Override
    public Object get() {
        return payload;
    }
}
