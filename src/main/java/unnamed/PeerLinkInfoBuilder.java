package unnamed;

/**
 * Builder of {@link PeerLinkInfo}.
 */
public final class PeerLinkInfoBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public PeerLinkInfoBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }

    /** Sets the high 64 bits of the peer's id. */
    public final void setIdMost(long value) {
        copyOnWrite();
        ((PeerLinkInfo) instance).setPeerIdM(value);
    }

    /** Sets the low 64 bits of the peer's id. */
    public final void setIdLeast(long value) {
        copyOnWrite();
        ((PeerLinkInfo) instance).setPeerIdL(value);
    }

    public final void setPeerType(PeerType value) {
        copyOnWrite();
        ((PeerLinkInfo) instance).setPeerType(value);
    }

    public final void setLinkId(int value) {
        copyOnWrite();
        ((PeerLinkInfo) instance).setPeerLinkId(value);
    }
}
