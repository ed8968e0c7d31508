package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * Live key set of an {@link ArrayMap}; removals write through to the map.
 */
public final class KeySetView extends AbstractSet {
    public final ArrayMap map;

    public KeySetView(final ArrayMap map) {
        this.map = map;
    }

    @Override
    public boolean contains(final Object o) {
        return map.containsKey(o);
    }

    @Override
    public boolean containsAll(final Collection c) {
        return map.containsAllKeys(c);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Iterator iterator() {
        return new MapValuesIterator(map, (byte) 0);
    }

    @Override
    public boolean remove(final Object o) {
        final int index = map.indexOfKey(o);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(final Collection c) {
        return map.removeAllKeys(c);
    }

    @Override
    public int size() {
        return map.size;
    }
}
