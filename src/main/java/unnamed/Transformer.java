package unnamed;

/**
 * Turns one content payload into another.
 */
public interface Transformer {
    ContentPayload transform(ContentPayload orig);
}
