package unnamed;

/**
 * Builder of ExtraInfo.
 */
public final class ExtraBuilder extends GeneratedMessageBuilder {
    public ExtraBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
