package unnamed;

/**
 * Builder of {@link HandshakeCapabilities}.
 */
public final class HandshakeCapabilitiesBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public HandshakeCapabilitiesBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
