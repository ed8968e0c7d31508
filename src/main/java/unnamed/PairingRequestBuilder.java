/*
 * Builder type that hands the wrapped message to the GeneratedMessageBuilder2 constructor.
 */
package unnamed;

public final class PairingRequestBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public PairingRequestBuilder(GeneratedMessage2 message) {
        super(message);
    }
}
