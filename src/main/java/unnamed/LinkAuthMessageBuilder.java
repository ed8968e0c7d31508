package unnamed;

/**
 * Builder of {@link LinkAuthMessage}.
 */
public final class LinkAuthMessageBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public LinkAuthMessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
