package unnamed;

/**
 * Builder of {@link PeerInfo3}.
 */
public final class MessageWrapper2 extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public MessageWrapper2(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
