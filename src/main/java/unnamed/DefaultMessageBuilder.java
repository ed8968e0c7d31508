package unnamed;

/**
 * Builder of {@link SignalState}.
 */
public final class DefaultMessageBuilder extends GeneratedMessageBuilder {
    public DefaultMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
