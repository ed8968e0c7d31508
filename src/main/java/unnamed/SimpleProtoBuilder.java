package unnamed;

/**
 * Builder of {@link SimpleProto}.
 */
public final class SimpleProtoBuilder extends GeneratedMessageBuilder {
    public SimpleProtoBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
