package unnamed;

/**
 * Builder of {@link EncryptedMessage}.
 */
public final class EncryptedMessageBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public EncryptedMessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
