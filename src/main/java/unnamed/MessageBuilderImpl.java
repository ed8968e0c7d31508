/*
 * Builder type that adds nothing beyond passing its message to GeneratedMessageBuilder2.
 */
package unnamed;

public final class MessageBuilderImpl extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public MessageBuilderImpl(GeneratedMessage2 message) {
        super(message);
    }
}
