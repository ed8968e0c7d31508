/*
 * A builder for a generated message, created from the message it starts from, that adds nothing to
 * GeneratedMessageBuilder2.
 */
package unnamed;

public final class ServerRequest extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ServerRequest(GeneratedMessage2 messageLite) {
        super(messageLite);
    }
}
