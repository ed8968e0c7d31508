package unnamed;

/**
 * Everything the runtime does to messages of one class: create, compare, size, encode, parse,
 * merge and freeze them.
 */
public interface ProtoSchema extends MessageSchemaHandler, SizeSchema {

    /** Copies the fields set in other into message. */
    void mergeFrom(Object message, Object other);
}
