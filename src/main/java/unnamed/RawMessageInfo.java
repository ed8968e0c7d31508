package unnamed;

/**
 * Another name of {@link MessageInfo}.
 */
public final class RawMessageInfo extends MessageInfo {

    public RawMessageInfo(SerializableMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
