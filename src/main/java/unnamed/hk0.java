package unnamed;

/**
 * Another name of {@link MessageParser}.
 */
public interface hk0 extends MessageParser {
}
