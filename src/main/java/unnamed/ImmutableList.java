package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * A list that cannot be changed after it is built. Its elements sit in a slice of an array, which
 * copyIntoArray copies out in one step.
 */
public abstract class ImmutableList extends AbstractList implements RandomAccess {
    public static final ImmutableList EMPTY = new RegularImmutableList2(0, new Object[0]);

    /** A list with the elements of the collection, in its iteration order; none may be null. */
    public static ImmutableList copyOf(final Collection collection) {
        final Object[] array = collection.toArray();
        if (array.length == 0) {
            return EMPTY;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return new RegularImmutableList2(array.length, array);
    }

    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public abstract int copyIntoArray(Object[] dst);

    /** The array that holds the elements, between internalArrayStart and internalArrayEnd. */
    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();

    /** True when the list is a view on a larger array that it does not own alone. */
    public abstract boolean isPartialView();
}
