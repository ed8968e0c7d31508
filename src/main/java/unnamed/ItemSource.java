package unnamed;

/**
 * A source of items a DialogBuilder is made over, with the count of its items.
 */
public interface ItemSource {
}
