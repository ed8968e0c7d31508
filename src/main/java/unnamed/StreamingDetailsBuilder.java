package unnamed;

/**
 * Builder of {@link StreamingDetails}.
 */
public final class StreamingDetailsBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public StreamingDetailsBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
