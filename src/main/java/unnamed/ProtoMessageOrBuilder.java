package unnamed;

/**
 * Another name of {@link MessageOrBuilder}.
 */
public interface ProtoMessageOrBuilder extends MessageOrBuilder {
}
