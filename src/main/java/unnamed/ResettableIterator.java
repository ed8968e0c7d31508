package unnamed;

/**
 * Marker for read-only Kotlin collection types and their iterators, mapped to the Java
 * collection interfaces.
 */
public interface ResettableIterator {
}
