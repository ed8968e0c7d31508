/*
 * A builder that passes its default message straight to GeneratedMessageBuilder2 and adds nothing
 * more.
 */
package unnamed;

public final class MessageBuilderA extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public MessageBuilderA(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
