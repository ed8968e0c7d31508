/*
 * Message-codec hooks that work on a generated message's unknownFields set. Hash and equality
 * delegate to that set, merging goes through FieldMerger, and the serialized size is summed once
 * and cached in memoizedSize.
 */
package unnamed;

public final class UnknownFieldSchema implements MessageCodec
{
    public final ProtoSerializer serializer;
    public final ParserProvider parserProvider;

    public UnknownFieldSchema(ProtoSerializer serializer, ParserProvider parserProvider)
    {
        this.serializer = serializer;
        this.parserProvider = parserProvider;
    }

    @Override
    public final int hashCode(GeneratedMessage2 message)
    {
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFields(Object target, Object other)
    {
        FieldMerger.merge(serializer, target, other);
    }

    @Override
    public final void writeFields(Object message, ContentInfoWrapper output)
    {
        ProtoChecks.checkMessage(message);
        throw null;
    }

    @Override
    public final void makeImmutable(Object message)
    {
        UnknownFieldSet ufs = ((GeneratedMessage2) message).unknownFields;

        // Clearing isMutable marks the set as frozen, and this step runs before the message check.
        if (ufs.isMutable) ufs.isMutable = false;
        ProtoChecks.checkMessage(message);

        throw null;
    }

    @Override
    public final int getSerializedSizeOf(GeneratedMessage2 message)
    {
        UnknownFieldSet ufs = message.unknownFields;

        int size = ufs.memoizedSize;
        // A memoizedSize of -1 means the size has not been computed yet; any other value is
        // returned without recounting.
        if (size != -1) return size;
        else
        {
            size = 0;
            for (int i = 0; i < ufs.fieldCount; ++i)
            {
                int tag = ufs.fieldTags[i];
                // Shifting by 3 drops the wire-type bits of the protobuf tag and leaves the field
                // number.
                int fieldNumber = tag >>> 3;
                ByteString value = (ByteString) ufs.fieldValues[i];
                // Per entry the sum counts two field-1 tags, a field-2 tag with the field number
                // as a varint, and field 3 holding the value bytes with a length prefix.
                size += AbstractCodedOutput.computeTagSize(1) * 2;
                size += AbstractCodedOutput.computeTagSize(2);
                size += AbstractCodedOutput.computeUInt32SizeNoTag(fieldNumber);
                size += AbstractCodedOutput.computeMessageSize(3, value);
            }
            ufs.memoizedSize = size;
            return size;
        }
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        ProtoChecks.checkMessage(message);

        throw null;
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] data, int position, int limit, ParsedMessage parsedMessage)
    {
        GeneratedMessage2 gm2 = (GeneratedMessage2) message;
        UnknownFieldSet ufs = gm2.unknownFields;

        // The shared EMPTY set is swapped for a fresh mutable one, so no other message sees data
        // written into it.
        if (ufs == UnknownFieldSet.EMPTY) gm2.unknownFields = UnknownFieldSet.newMutableInstance();

        message.getClass();

        throw new ClassCastException();
    }

    @Override
    public final boolean fieldsEqual(GeneratedMessage2 message, GeneratedMessage2 other)
    {
        UnknownFieldSet ufs1 = message.unknownFields;
        UnknownFieldSet ufs2 = other.unknownFields;

        return ufs1.equals(ufs2);
    }

    @Override
    public final void mergeFromStream(Object message, CodedInputReader input, ExtensionRegistry registry)
    {
        ProtoSerializer.getUnknownFields(message);

        message.getClass();

        throw new ClassCastException();
    }

    @Override
    public final GeneratedMessage2 newInstance()
    {
        return parserProvider instanceof GeneratedMessage2
                ? ((GeneratedMessage2)parserProvider).newMutableInstance()
                : ((GeneratedMessageBuilder2)((GeneratedMessage2)parserProvider).dynamicMethod(5, null)).build();
    }
}
