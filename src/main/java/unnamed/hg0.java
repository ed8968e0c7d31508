package unnamed;

/**
 * Another name of {@link MessageOrBuilder}.
 */
public interface hg0 extends MessageOrBuilder {
}
