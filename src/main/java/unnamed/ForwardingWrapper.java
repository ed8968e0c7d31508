/*
 * Message builder that passes a GeneratedMessage2 to its superclass and adds nothing.
 */
package unnamed;

public final class ForwardingWrapper extends GeneratedMessageBuilder2 implements MessageAccessor {
    public ForwardingWrapper(GeneratedMessage2 message) {
        super(message);
    }
}
