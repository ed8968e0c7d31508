package unnamed;

/**
 * Another name of {@link MessageInfo}.
 */
public final class MessageLayout extends MessageInfo {

    public MessageLayout(SerializableMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
