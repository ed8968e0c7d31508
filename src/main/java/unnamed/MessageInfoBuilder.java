package unnamed;

/**
 * Another name of {@link MessageInfo}.
 */
public final class MessageInfoBuilder extends MessageInfo {

    public MessageInfoBuilder(SerializableMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
