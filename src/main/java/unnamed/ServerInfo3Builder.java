package unnamed;

/**
 * Builder of {@link ServerInfo3}.
 */
public final class ServerInfo3Builder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ServerInfo3Builder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
