package unnamed;

/**
 * Builder of {@link PairingInfo}.
 */
public final class PairingInfoBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public PairingInfoBuilder(ByteCounted defaultInstance) {
        super(defaultInstance);
    }
}
