package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an array map by index. Kind 0 returns the keys, kind 1 the values; remove() writes
 * through to the map.
 */
public final class MapValuesIterator implements Iterator {
    public final AbstractArrayMap map;
    public final byte kind;
    public int size;
    public int index;
    public boolean canRemove;

    public MapValuesIterator(final AbstractArrayMap map, final byte kind) {
        this.map = map;
        this.kind = kind;
        this.size = map.size;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final Object result = kind == 0 ? map.keyAt(index) : map.valueAt(index);
        index++;
        canRemove = true;
        return result;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // The element just returned is at index - 1; the ones after it shift down by one.
        index--;
        size--;
        canRemove = false;
        map.removeAt(index);
    }
}
