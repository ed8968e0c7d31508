package unnamed;

/**
 * Builder of {@link PeerEvent2}.
 */
public final class PeerEvent2Builder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public PeerEvent2Builder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
