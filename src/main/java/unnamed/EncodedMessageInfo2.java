package unnamed;

/**
 * Another name of {@link MessageInfo}.
 */
public final class EncodedMessageInfo2 extends MessageInfo {

    public EncodedMessageInfo2(SerializableMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
