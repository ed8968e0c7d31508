/*
 * Presents the values of an ArrayMap as a live Collection. Queries and removals go straight to the
 * map by value index, and clear empties the whole map. Adding is refused, and iteration is
 * delegated to MapValuesIterator.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection implements Collection {

    public final ArrayMap backingMap;

    public MapValuesCollection(ArrayMap map) {
        backingMap = map;
    }

    @Override
    public final boolean add(Object o) {
        // A bare value has no key to store it under, so both add methods throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        backingMap.clear();
    }

    @Override
    public final boolean contains(Object o) {
        // Uses the map's index lookup; a negative index means the value is absent.
        return backingMap.indexOf(o) >= 0;
    }

    @Override
    public final boolean containsAll(Collection c) {
        Iterator it = c.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapValuesIterator(backingMap, (byte) 1);
    }

    @Override
    public final boolean remove(Object o) {
        AbstractArrayMap map = backingMap;
        int indexOfValue = map.indexOf(o);
        if (indexOfValue >= 0) {
            // Removes only the first matching entry, even if the value appears under several keys.
            map.removeAt(indexOfValue);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection c) {
        boolean modified = false;
        AbstractArrayMap map = backingMap;
        int size = map.size;
        int index = 0;
        while (index < size) {
            if (c.contains(map.valueAt(index))) {
                map.removeAt(index);
                // removeAt shifts later entries down, so the index and the cached size step back
                // to recheck the same slot. Example: with size 3, removing at 1 moves the old
                // third value into slot 1, which is checked next.
                index--;
                size--;
                modified = true;
            }
            index++;
        }
        return modified;
    }

    @Override
    public final boolean retainAll(Collection c) {
        boolean modified = false;
        AbstractArrayMap map = backingMap;
        int size = map.size;
        int index = 0;
        while (index < size) {
            // Same shifting as removeAll, but entries are removed when the other collection lacks
            // their value.
            if (!c.contains(map.valueAt(index))) {
                map.removeAt(index);
                index--;
                size--;
                modified = true;
            }
            index++;
        }
        return modified;
    }

    @Override
    public final int size() {
        return backingMap.size;
    }

    @Override
    public final Object[] toArray() {
        AbstractArrayMap map = backingMap;
        int size = map.size;
        int i = 0;
        Object[] result = new Object[size];
        while (i < size) {
            result[i] = map.valueAt(i);
            i++;
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        AbstractArrayMap map = backingMap;
        int size = map.size;
        int index = 0;
        // A too-small array is replaced by a new one of the same component type and exact size; a
        // larger array gets null right after the last value.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        while (index < size) {
            array[index] = map.valueAt(index);
            index++;
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
