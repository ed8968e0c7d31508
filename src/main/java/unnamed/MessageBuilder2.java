/*
 * Message builder that only passes a default message instance to its superclass.
 */
package unnamed;

public final class MessageBuilder2 extends GeneratedMessageBuilder2 implements hg0 {
    public MessageBuilder2(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
