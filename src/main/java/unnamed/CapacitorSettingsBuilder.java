package unnamed;

/**
 * Builder of {@link CapacitorSettings}.
 */
public final class CapacitorSettingsBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public CapacitorSettingsBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
