package unnamed;

/**
 * Shrunk name of {@link GeneratedParser}.
 */
public final class v20 extends GeneratedParser implements hk0 {

    public v20(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
