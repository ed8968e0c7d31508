package unnamed;

/**
 * Another name of {@link MessageInfo}.
 */
public final class yo0 extends MessageInfo {

    public yo0(SerializableMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
