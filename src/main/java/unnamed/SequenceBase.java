package unnamed;

/**
 * Marks an element of a sequence of HTTP message parts.
 */
public interface SequenceBase {
}
