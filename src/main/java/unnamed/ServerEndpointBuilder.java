package unnamed;

/**
 * Builder of {@link ServerEndpoint}.
 */
public final class ServerEndpointBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ServerEndpointBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
