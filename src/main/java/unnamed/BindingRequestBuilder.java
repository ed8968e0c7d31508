package unnamed;

/**
 * Builder of {@link BindingRequest}.
 */
public final class BindingRequestBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public BindingRequestBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
