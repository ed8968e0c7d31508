package unnamed;

/**
 * Another name of {@link MessageInfo}.
 */
public final class MessageInfo2 extends MessageInfo {

    public MessageInfo2(SerializableMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
