package unnamed;

/**
 * Builder of {@link ResetReasonMessage}.
 */
public final class ResetReasonMessageBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ResetReasonMessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
