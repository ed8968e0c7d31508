/*
 * Maps int keys to objects using two parallel arrays sorted by key and searched by binary search
 * over the first size slots. An entry whose value is DELETED is a tombstone that put can refill in
 * place. The arrays grow to capacities derived from (2^n - 12) byte counts.
 */
package unnamed;

import java.util.Arrays;

public final class IntKeyArray implements Cloneable {
    public int[] keys;
    public Object[] values;
    public int size;
    
    public IntKeyArray() {
        // smallest (2^n - 12) byte size holding 40 bytes, as an int count
        int byteSize = 40;
        for (int shift = 4; shift < 32; ++shift) {
            final int candidate = (1 << shift) - 12;
            if (40 <= candidate) {
                byteSize = candidate;
                break;
            }
        }
        // The loop stops at 2^6 - 12 = 52 bytes, so the arrays start with 13 slots.
        final int initialCapacity = byteSize / 4;
        keys = new int[initialCapacity];
        values = new Object[initialCapacity];
    }
    
    public final void put(final int key, final Object value) {
        final int[] keys_candidate = keys;
        final int ndx = SortedArrays.binarySearch(size, key, keys_candidate);
        if (ndx >= 0) values[ndx] = value;
        else {
            // A negative search result is decoded with ~ to get the insertion index.
            final int i = ~ndx;
            // A tombstone at the insertion point can take the key directly. The key lies above
            // keys[i-1] and below the old keys[i], so order holds without shifting.
            if (i < size && values[i] == CollectionUtils.DELETED) {
                keys[i] = key;
                values[i] = value;
            } else {
                if (size >= keys.length) {
                    // grow to the smallest (2^n - 12) byte size that fits size + 1 ints
                    int byteSize = (size + 1) * 4;
                    for (int shift = 4; shift < 32; ++shift) {
                        final int candidate = (1 << shift) - 12;
                        if (byteSize <= candidate) {
                            byteSize = candidate;
                            break;
                        }
                    }
                    // For example, when full at 13 entries the map needs 56 bytes. 52 is too small
                    // and 116 fits, giving 29 slots.
                    final int n = byteSize / 4;
                    keys = Arrays.copyOf(keys, n);
                    values = Arrays.copyOf(values, n);
                }
                // Entries from i up to size-1 move up one slot to open position i. Nothing moves
                // when appending at the end.
                if (size - i != 0) {
                    ArrayCopies.copyInts(i + 1, i, size, keys, keys);
                    ArrayCopies.copyObjects(values, values, i + 1, i, size);
                }
                
                keys[i] = key;
                values[i] = value;
                ++size;
            }
        }
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        final IntKeyArray clone_in = (IntKeyArray) super.clone();
        clone_in.keys = keys.clone();
        // The arrays are copied so puts on the clone leave this map unchanged. The stored values
        // themselves are shared.
        clone_in.values = values.clone();
        return clone_in;
    }
    
    @Override
    public final String toString() {
        if (size <= 0) return "{}";
        else {
            final StringBuilder buffer_out = new StringBuilder(28 * size);
            buffer_out.append('{');
            for (int i = 0, ilim = size; i < ilim; ++i) {
                if (i > 0) buffer_out.append(", ");
                buffer_out.append(keys[i]);
                buffer_out.append('=');
                final Object value = values[i];
                // A map that holds itself prints a marker instead of recursing into its own
                // toString.
                if (value != this) buffer_out.append(value);
                else buffer_out.append("(this Map)");
            }
            buffer_out.append('}');
            return buffer_out.toString();
        }
    }
}
