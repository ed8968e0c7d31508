package unnamed;

/**
 * Another name of {@link MessageInfo}.
 */
public final class EncodedMessageInfo extends MessageInfo {

    public EncodedMessageInfo(SerializableMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
