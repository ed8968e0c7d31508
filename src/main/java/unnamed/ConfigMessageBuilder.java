package unnamed;

/**
 * Builder of {@link ConfigMessage2}.
 */
public final class ConfigMessageBuilder extends GeneratedMessageBuilder {
    public ConfigMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
