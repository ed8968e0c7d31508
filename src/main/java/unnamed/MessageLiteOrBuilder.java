package unnamed;

/**
 * Another name of {@link MessageOrBuilder}.
 */
public interface MessageLiteOrBuilder extends MessageOrBuilder {
}
