package unnamed;

import java.util.AbstractSet;

/**
 * A set that cannot be changed after it is built, and that can show its elements as a list.
 */
public abstract class CompactSet extends AbstractSet {

    /** The elements as a list, in iteration order. */
    public abstract ReadOnlyList asList();

    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public abstract int copyIntoArray(Object[] dst);
}
