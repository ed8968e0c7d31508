/*
 * A builder for a generated message, created from the message it starts from, that adds nothing to
 * GeneratedMessageBuilder2.
 */
package unnamed;

public final class ServerResponse extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ServerResponse(GeneratedMessage2 messageLite) {
        super(messageLite);
    }
}
