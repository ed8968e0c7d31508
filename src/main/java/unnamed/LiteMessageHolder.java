/*
 * Adds nothing to GeneratedMessageBuilder2; the constructor only passes the message on.
 */
package unnamed;

public final class LiteMessageHolder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public LiteMessageHolder(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
