package unnamed;

import java.util.AbstractList;

/**
 * Base of the lists of repeated fields: a list that can be frozen, after which every change
 * fails.
 */
public abstract class BaseList extends AbstractList implements IndexedList, ProtoList {

    /** False once the list is frozen. */
    public boolean isMutable;

    protected BaseList(boolean isMutable) {
        this.isMutable = isMutable;
    }

    /** Fails when the list is frozen. */
    public final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    /** Freezes the list. */
    public final void makeImmutable() {
        isMutable = false;
    }

    @Override
    public final ProtoList withCapacity(int capacity) {
        return (ProtoList) truncate(capacity);
    }
}
