package unnamed;

/**
 * Base of the repeated-field lists that copy themselves through
 * {@link #mutableCopyWithCapacity(int)}.
 */
public abstract class AbstractList2 extends AbstractProtoList implements MutableList {

    protected AbstractList2(boolean isMutable) {
        super(isMutable);
    }

    /** Fails when the list is frozen. */
    public final void ensureIsMutable() {
        ensureMutable();
    }

    /** The mutable copy with room for capacity elements. */
    @Override
    public IndexedList truncate(int capacity) {
        return (IndexedList) mutableCopyWithCapacity(capacity);
    }
}
