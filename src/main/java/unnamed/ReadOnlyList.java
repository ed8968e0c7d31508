package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A list that cannot be changed after it is built.
 */
public abstract class ReadOnlyList extends AbstractList implements RandomAccess {

    /** True when the list is a view on data that it does not own alone. */
    public abstract boolean isPartialView();

    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public int copyIntoArray(final Object[] dst) {
        final int n = size();
        for (int i = 0; i < n; i++) {
            dst[i] = get(i);
        }
        return n;
    }
}
