package unnamed;

/**
 * Builder of {@link PeerProfile}.
 */
public final class PeerProfileBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public PeerProfileBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
