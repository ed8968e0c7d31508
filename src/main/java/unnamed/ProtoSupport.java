package unnamed;

/**
 * Level of runtime support the message-info factory is made with: 0, plain reflection.
 */
public abstract class ProtoSupport {

    public static final int level = 0;
}
