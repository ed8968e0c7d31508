package unnamed;

/**
 * Operations on GeneratedMessage2 instances: create, compare, hash, size, check, merge from messages,
 * streams or bytes, and write.
 */
public interface MessageCodec {

    GeneratedMessage2 newInstance();

    boolean fieldsEqual(GeneratedMessage2 b1, GeneratedMessage2 b2);

    void makeImmutable(Object obj);

    int hashCode(GeneratedMessage2 gm2);

    boolean isInitialized(Object gm2);

    int getSerializedSizeOf(GeneratedMessage2 msg);

    void mergeFields(Object msg, Object fields);

    void mergeFromStream(Object builder, CodedInputReader input, ExtensionRegistry extensionRegistry);

    void mergeFromBytes(Object builder, byte[] data, int offset, int length, ParsedMessage de);

    void writeFields(Object iface, ContentInfoWrapper coded);
}
