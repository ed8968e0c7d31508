package unnamed;

/**
 * Builder of {@link ProtoRecord}.
 */
public final class ProtoRecordBuilder extends GeneratedMessageBuilder {
    public ProtoRecordBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
