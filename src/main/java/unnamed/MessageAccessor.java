package unnamed;

/**
 * Another name of {@link MessageOrBuilder}.
 */
public interface MessageAccessor extends MessageOrBuilder {
}
