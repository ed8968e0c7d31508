package unnamed;

/**
 * Another name of {@link MessageInfo}.
 */
public final class MessageSchemaInfo extends MessageInfo {

    public MessageSchemaInfo(SerializableMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
