package unnamed;

/**
 * Elements that can be read by index, walked by {@link IndexedIterator}.
 */
public interface IndexedSource {

    Object get(int index);

    int size();
}
