package unnamed;

/**
 * Builder of {@link ServerControlMessage}.
 */
public final class ServerControlMessageBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ServerControlMessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
