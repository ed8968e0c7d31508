package unnamed;

/**
 * Another name of {@link MessageOrBuilder}.
 */
public interface ProtoMessageView extends MessageOrBuilder {
}
