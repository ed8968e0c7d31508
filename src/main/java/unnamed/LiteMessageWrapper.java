/*
 * Adds nothing to GeneratedMessageBuilder2; the constructor only passes the message on.
 */
package unnamed;

public final class LiteMessageWrapper extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public LiteMessageWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
