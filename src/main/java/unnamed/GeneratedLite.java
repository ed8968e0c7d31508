package unnamed;

/**
 * Another name of {@link LiteMessage}.
 */
public abstract class GeneratedLite extends GeneratedMessage {

    /** Same as {@link GeneratedMessage2#registerDefaultInstance}. */
    public static void registerDefault(Class cls, GeneratedMessage2 defaultInstance) {
        registerDefaultInstance(cls, defaultInstance);
    }
}
