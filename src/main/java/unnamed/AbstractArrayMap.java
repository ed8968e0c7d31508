package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * A map kept in two arrays: the key hashes in sorted order, and the keys and values interleaved
 * (key at 2i, value at 2i+1). Lookups are binary searches on the hashes, so it stays small for a
 * few entries.
 */
public class AbstractArrayMap {
    public int[] hashes;
    public Object[] keyValues;
    public int size;

    public AbstractArrayMap(final int capacity) {
        hashes = new int[capacity];
        keyValues = new Object[capacity * 2];
    }

    /**
     * Index of the entry for key with the given hash, or the complement of the place to insert it.
     * Entries with equal hashes sit side by side, so the search looks on both sides of the hit.
     */
    public final int indexOf(final Object key, final int hash) {
        final int n = size;
        if (n == 0) {
            return ~0;
        }
        final int index = SortedArrays.binarySearch(n, hash, hashes);
        if (index < 0) {
            return index;
        }
        if (java.util.Objects.equals(key, keyValues[index << 1])) {
            return index;
        }
        int end;
        for (end = index + 1; end < n && hashes[end] == hash; end++) {
            if (java.util.Objects.equals(key, keyValues[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (java.util.Objects.equals(key, keyValues[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    /** Index of the entry for key, or a negative number. */
    public final int indexOfKey(final Object key) {
        return indexOf(key, key == null ? 0 : key.hashCode());
    }

    /** Index of the first entry holding value, or -1. */
    public final int indexOf(final Object value) {
        final int n = size * 2;
        final Object[] array = keyValues;
        for (int i = 1; i < n; i += 2) {
            if (java.util.Objects.equals(value, array[i])) {
                return i >> 1;
            }
        }
        return -1;
    }

    public boolean containsKey(final Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(final Object value) {
        return indexOf(value) >= 0;
    }

    public Object get(final Object key) {
        final int index = indexOfKey(key);
        return index >= 0 ? keyValues[(index << 1) + 1] : null;
    }

    public final Object keyAt(final int index) {
        return keyValues[index << 1];
    }

    public final Object valueAt(final int index) {
        return keyValues[(index << 1) + 1];
    }

    /** Replaces the value at index and returns the old one. */
    public final Object setValueAt(final int index, final Object value) {
        final int at = (index << 1) + 1;
        final Object old = keyValues[at];
        keyValues[at] = value;
        return old;
    }

    public boolean isEmpty() {
        return size <= 0;
    }

    public int size() {
        return size;
    }

    public Object put(final Object key, final Object value) {
        final int oldSize = size;
        final int hash = key == null ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        index = ~index;
        if (oldSize >= hashes.length) {
            // Grows to 4, then 8, then by half again.
            final int n = oldSize >= 8 ? oldSize + (oldSize >> 1) : (oldSize >= 4 ? 8 : 4);
            final int[] newHashes = new int[n];
            final Object[] newKeyValues = new Object[n << 1];
            System.arraycopy(hashes, 0, newHashes, 0, oldSize);
            System.arraycopy(keyValues, 0, newKeyValues, 0, oldSize << 1);
            hashes = newHashes;
            keyValues = newKeyValues;
        }
        if (oldSize != size) {
            throw new ConcurrentModificationException();
        }
        if (index < oldSize) {
            System.arraycopy(hashes, index, hashes, index + 1, oldSize - index);
            System.arraycopy(keyValues, index << 1, keyValues, (index + 1) << 1, (oldSize - index) << 1);
        }
        hashes[index] = hash;
        keyValues[index << 1] = key;
        keyValues[(index << 1) + 1] = value;
        size = oldSize + 1;
        return null;
    }

    public Object remove(final Object key) {
        final int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Removes the entry at index and returns its value. */
    public final Object removeAt(final int index) {
        final Object old = keyValues[(index << 1) + 1];
        final int oldSize = size;
        final int newSize = oldSize - 1;
        if (index < newSize) {
            System.arraycopy(hashes, index + 1, hashes, index, newSize - index);
            System.arraycopy(keyValues, (index + 1) << 1, keyValues, index << 1, (newSize - index) << 1);
        }
        keyValues[newSize << 1] = null;
        keyValues[(newSize << 1) + 1] = null;
        if (oldSize != size) {
            throw new ConcurrentModificationException();
        }
        size = newSize;
        return old;
    }

    public void clear() {
        for (int i = 0; i < size << 1; i++) {
            keyValues[i] = null;
        }
        size = 0;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Map) && !(object instanceof AbstractArrayMap)) {
            return false;
        }
        final int otherSize = object instanceof Map ? ((Map) object).size() : ((AbstractArrayMap) object).size;
        if (otherSize != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            final Object key = keyAt(i);
            final Object value = valueAt(i);
            final Object other;
            final boolean has;
            if (object instanceof Map) {
                other = ((Map) object).get(key);
                has = ((Map) object).containsKey(key);
            } else {
                other = ((AbstractArrayMap) object).get(key);
                has = ((AbstractArrayMap) object).containsKey(key);
            }
            if (!java.util.Objects.equals(value, other) || (value == null && !has)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size; i++) {
            final Object value = valueAt(i);
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (size <= 0) {
            return "{}";
        }
        final StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            final Object key = keyAt(i);
            buffer.append(key != this ? key : "(this Map)");
            buffer.append('=');
            final Object value = valueAt(i);
            buffer.append(value != this ? value : "(this Map)");
        }
        buffer.append('}');
        return buffer.toString();
    }
}
