package unnamed;

/**
 * Another name of {@link GeneratedParser}.
 */
public final class DefaultParser extends GeneratedParser implements Parser {

    public DefaultParser(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
