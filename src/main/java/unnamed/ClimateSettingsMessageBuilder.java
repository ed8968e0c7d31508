package unnamed;

/**
 * Builder of {@link ClimateSettings}.
 */
public final class ClimateSettingsMessageBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ClimateSettingsMessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
