package unnamed;

/**
 * The schema a message is sized with.
 */
public interface SizeSchema extends MessageCodec {
}
