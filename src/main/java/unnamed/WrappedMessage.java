/*
 * A builder tied to the GeneratedMessage2 instance that it passes to its superclass.
 */
package unnamed;

public final class WrappedMessage extends GeneratedMessageBuilder2 implements MessageAccessor {
    public WrappedMessage(GeneratedMessage2 message) {
        super(message);
    }
}
