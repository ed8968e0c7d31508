package unnamed;

/**
 * Another name of {@link MessageInfo}.
 */
public final class SchemaInfo extends MessageInfo {

    public SchemaInfo(SerializableMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
