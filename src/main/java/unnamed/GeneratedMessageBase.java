package unnamed;

/**
 * Another name of {@link LiteMessage}.
 */
public abstract class GeneratedMessageBase extends LiteMessage {
}
