package unnamed;

/**
 * Builder of {@link ServerStatus}.
 */
public final class ServerStatusBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ServerStatusBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
