package unnamed;

/**
 * Builder of {@link PortConfig}.
 */
public final class PortConfigBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public PortConfigBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
