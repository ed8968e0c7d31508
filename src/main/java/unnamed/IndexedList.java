/*
 * A random-access List whose truncate returns an IndexedList of the given length.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {

    IndexedList truncate(int length);
}
