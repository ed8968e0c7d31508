/*
 * Builder for a GeneratedMessage2 message that adds nothing to MessageBuilderBase.
 */
package unnamed;

public final class ProtoBuilder extends MessageBuilderBase implements MessageOrBuilder {

    public ProtoBuilder(GeneratedMessage2 message) {
        super(message);
    }
}
