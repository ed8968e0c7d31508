/*
 * A Map backed by the inherited hashes and keyValues arrays, adding bulk key operations and lazily
 * built views. The entry, key and values views are each created on first request and cached in a
 * public field, so later calls return the same object. Bulk key checks and removals loop over the
 * argument and defer to the inherited containsKey and remove. putAll grows storage once and then
 * hands each entry to put.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends AbstractArrayMap implements Map {
    public EntrySetView entries;
    public KeySetView keys;
    public MapValuesCollection values;

    public ArrayMap(int capacity) {
        super(capacity);
    }

    @Override
    public final Set entrySet() {
        // The view is built on the first call and cached, so every later call returns the same
        // instance backed by this map.
        EntrySetView entrySetView = this.entries;
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this);
            this.entries = entrySetView;
        }
        return entrySetView;
    }

    public final boolean containsAllKeys(Collection collection) {
        for (Object obj : collection) {
            if (!super.containsKey(obj)) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAllKeys(Collection collection) {
        // The result compares size before and after the loop, so it is true when at least one key
        // was removed. Absent or repeated keys leave size unchanged.
        int oldSize = this.size;
        for (Object obj : collection) {
            super.remove(obj);
        }
        return oldSize != this.size;
    }

    @Override
    public final Set keySet() {
        KeySetView keySetView = this.keys;
        if (keySetView == null) {
            keySetView = new KeySetView(this);
            this.keys = keySetView;
        }
        return keySetView;
    }

    @Override
    public final void putAll(Map map) {
        int currentSize = this.size;
        // This is an upper bound that assumes no incoming key is already present. Overlapping keys
        // only leave spare capacity.
        int requiredCapacity = currentSize + map.size();
        int expectedSize = this.size;
        int[] currentHashes = this.hashes;
        // Grow the backing arrays once before inserting all entries.
        if (currentHashes.length < requiredCapacity) {
            this.hashes = Arrays.copyOf(currentHashes, requiredCapacity);
            Object[] currentKeyValues = this.keyValues;
            // keyValues is sized at twice the hash array. For example, a required capacity of 5
            // gives 5 hash slots and 10 key-value slots.
            this.keyValues = Arrays.copyOf(currentKeyValues, requiredCapacity * 2);
        }
        // expectedSize was read before the resize, so a different size here means the map changed
        // during the copy.
        if (this.size != expectedSize) {
            throw new ConcurrentModificationException();
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        MapValuesCollection mapValuesCollection = this.values;
        if (mapValuesCollection == null) {
            mapValuesCollection = new MapValuesCollection(this);
            this.values = mapValuesCollection;
        }
        return mapValuesCollection;
    }
}
