package unnamed;

/**
 * Builder of {@link TalkRequest}.
 */
public final class TalkRequestBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public TalkRequestBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
