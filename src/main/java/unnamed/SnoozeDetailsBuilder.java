package unnamed;

/**
 * Builder of {@link SnoozeDetails}.
 */
public final class SnoozeDetailsBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public SnoozeDetailsBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
