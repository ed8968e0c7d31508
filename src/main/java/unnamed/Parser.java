package unnamed;

/**
 * Another name of {@link MessageParser}.
 */
public interface Parser extends MessageParser {
}
