package unnamed;

/**
 * A repeated-field list that can make a mutable copy of itself with room to grow.
 */
public interface MutableList extends ProtoList {

    /** A mutable copy of this list whose backing store holds capacity elements. */
    MutableList mutableCopyWithCapacity(int capacity);
}
