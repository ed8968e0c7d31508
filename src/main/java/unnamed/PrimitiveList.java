package unnamed;

/**
 * List of a repeated field whose values are held unboxed.
 */
public interface PrimitiveList extends IndexedList {
}
