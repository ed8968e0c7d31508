package unnamed;

/**
 * A message that can tell its encoded size. Only messages ({@link GeneratedMessage2}) are asked.
 */
public interface MessageBase {

    /** Encoded size in bytes; schema may be null for the message's own. */
    default int byteCount(MessageCodec schema) {
        return getSerializedSize(schema);
    }

    /** Encoded size in bytes of a message, computed with schema. */
    default int getSerializedSize(MessageCodec schema) {
        return schema.getSerializedSizeOf((GeneratedMessage2) this);
    }
}
