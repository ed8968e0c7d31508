package unnamed;

/**
 * Builder of {@link MessageList}.
 */
public final class MessageListBuilder extends GeneratedMessageBuilder {

    public MessageListBuilder(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
