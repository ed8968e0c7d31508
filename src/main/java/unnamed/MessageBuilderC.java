/*
 * A builder that passes its default message straight to GeneratedMessageBuilder and adds nothing
 * more.
 */
package unnamed;

public final class MessageBuilderC extends GeneratedMessageBuilder {
    public MessageBuilderC(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
