package unnamed;

/**
 * Parser that makes new messages from the default instance of their class.
 */
public class GeneratedParser implements MessageParser {

    public final GeneratedMessage2 defaultInstance;

    public GeneratedParser(GeneratedMessage2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final GeneratedMessage2 parseFrom(byte[] data) throws DecodeException {
        GeneratedMessage2 message = GeneratedMessage2.parsePartialFrom(defaultInstance, data, 0, data.length,
                ExtensionRegistry.getEmptyRegistry());
        return GeneratedMessage2.checkMessageInitialized(message);
    }
}
