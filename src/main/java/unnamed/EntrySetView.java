package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Live entry set of an {@link ArrayMap}. Its entries are the iterator itself, so an entry is valid
 * only until the next call to next().
 */
public final class EntrySetView extends AbstractSet {
    public final ArrayMap map;

    public EntrySetView(final ArrayMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator(map);
    }

    @Override
    public int size() {
        return map.size;
    }
}
