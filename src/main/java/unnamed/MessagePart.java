package unnamed;

/**
 * Marks a part of an HTTP message.
 */
public interface MessagePart {
}
