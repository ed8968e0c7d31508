/*
 * Builder wrapper over a generated message, exposed through MessageAccessor.
 */
package unnamed;

public final class ReplyMessage extends GeneratedMessageBuilder2 implements MessageAccessor {
    public ReplyMessage(GeneratedMessage2 argGeneratedMessage) {
        super(argGeneratedMessage);
    }
}
