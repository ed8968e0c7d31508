package unnamed;

import java.util.List;

/**
 * List of the values of a repeated field. A list is frozen when its message is built; changes
 * then go to a mutable copy.
 */
public interface ProtoList extends List {

    /** A mutable copy with room for capacity elements. */
    ProtoList withCapacity(int capacity);
}
