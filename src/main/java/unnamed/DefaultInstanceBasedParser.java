package unnamed;

/**
 * Another name of {@link GeneratedParser}.
 */
public final class DefaultInstanceBasedParser extends GeneratedParser implements Parser {

    public DefaultInstanceBasedParser(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
