/*
 * A builder that passes its default message straight to GeneratedMessageBuilder2 and adds nothing
 * more.
 */
package unnamed;

public final class MessageBuilderB extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public MessageBuilderB(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
