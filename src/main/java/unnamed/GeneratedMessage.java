package unnamed;

/**
 * Another name of {@link LiteMessage}.
 */
public abstract class GeneratedMessage extends ProtoMessage {
}
