/*
 * Per-message-type operations for schema-driven messages: creating, merging, parsing from a byte
 * range, writing, sizing, hashing, comparing, checking initialization and releasing.
 */
package unnamed;

public interface RecordSchema {
    void release(Object message);

    void mergeRecord(Object target, Object source);

    void writeTo(Object message, PolyVector output) throws WriteException;

    GeneratedLite newInstance();

    int hashOf(GeneratedLite message);

    boolean equalsOf(GeneratedLite first, GeneratedLite second);

    int sizeOf(SerializableMessage message);

    boolean isInitialized(Object message);

    void mergeFrom(Object message, byte[] data, int offset, int limit, ParsedMessage registers) throws ReadException;
}
