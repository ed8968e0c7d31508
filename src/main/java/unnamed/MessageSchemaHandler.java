package unnamed;

import java.io.IOException;

/**
 * The part of a message schema used when parsing: read fields into a message, then freeze it.
 */
public interface MessageSchemaHandler {

    /** Freezes the message, its lists and its nested messages. */
    void makeImmutable(Object message);

    /** Reads fields from reader into message until the input or its current limit ends. */
    void mergeFrom(Object message, CodedInputReader reader, ExtensionRegistry registry) throws IOException;
}
