package unnamed;

/**
 * Builder of {@link EncryptionDetails}.
 */
public final class EncryptionDetailsBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public EncryptionDetailsBuilder(ByteCounted defaultInstance) {
        super(defaultInstance);
    }
}
