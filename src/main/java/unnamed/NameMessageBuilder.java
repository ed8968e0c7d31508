package unnamed;

/**
 * Builder of {@link NameMessage}.
 */
public final class NameMessageBuilder extends GeneratedMessageBuilder {
    public NameMessageBuilder(GeneratedLite defaultInstance) {
        super(defaultInstance);
    }
}
