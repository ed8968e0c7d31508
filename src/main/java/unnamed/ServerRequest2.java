/*
 * A builder for a generated message that passes the given message to the base builder and adds
 * nothing of its own.
 */
package unnamed;

public final class ServerRequest2 extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ServerRequest2(GeneratedMessage2 generatedMessage) {
        super(generatedMessage);
    }
}
