package unnamed;

/**
 * Another name of {@link GeneratedParser}.
 */
public final class DefaultInstanceParser extends GeneratedParser {

    public DefaultInstanceParser(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
