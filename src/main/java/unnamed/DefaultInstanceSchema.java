package unnamed;

import java.io.IOException;

/**
 * Schema of a message in message-set wire format, as the schema registry hands it out: the work
 * is done by {@link UnknownFieldSchema}.
 */
public final class DefaultInstanceSchema implements ProtoSchema {

    public final UnknownFieldSchema delegate;

    public DefaultInstanceSchema(ProtoSerializer serializer, SerializableMessage defaultInstance) {
        this.delegate = new UnknownFieldSchema(serializer, (ParserProvider) defaultInstance);
    }

    @Override
    public GeneratedMessage2 newInstance() {
        return delegate.newInstance();
    }

    @Override
    public boolean fieldsEqual(GeneratedMessage2 first, GeneratedMessage2 second) {
        return delegate.fieldsEqual(first, second);
    }

    @Override
    public void makeImmutable(Object message) {
        delegate.makeImmutable(message);
    }

    @Override
    public int hashCode(GeneratedMessage2 message) {
        return delegate.hashCode(message);
    }

    @Override
    public boolean isInitialized(Object message) {
        return delegate.isInitialized(message);
    }

    @Override
    public int getSerializedSizeOf(GeneratedMessage2 message) {
        return delegate.getSerializedSizeOf(message);
    }

    @Override
    public void mergeFields(Object message, Object other) {
        delegate.mergeFields(message, other);
    }

    @Override
    public void mergeFrom(Object message, Object other) {
        delegate.mergeFields(message, other);
    }

    @Override
    public void mergeFromStream(Object message, CodedInputReader reader, ExtensionRegistry registry) {
        delegate.mergeFromStream(message, reader, registry);
    }

    @Override
    public void mergeFrom(Object message, CodedInputReader reader, ExtensionRegistry registry) throws IOException {
        delegate.mergeFromStream(message, reader, registry);
    }

    @Override
    public void mergeFromBytes(Object message, byte[] data, int offset, int limit, ParsedMessage registers) {
        delegate.mergeFromBytes(message, data, offset, limit, registers);
    }

    @Override
    public void writeFields(Object message, ContentInfoWrapper output) {
        delegate.writeFields(message, output);
    }
}
