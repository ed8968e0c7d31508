/*
 * Each value type has parallel key and value arrays plus a count. The entry at index i is keys[i]
 * paired with values[i], for i below the count. Adds append and never replace, so duplicate keys
 * are kept. The arrays must be set to a nonzero length before the first add, because doubling an
 * empty array leaves it empty.
 */
package unnamed;

import java.util.Arrays;

/**
 * Arrays of key-value pairs, grouped by value type.
 */
public final class PropertyBuffer {
    /**
     * Slots at or beyond intCount are unused capacity, not entries.
     */
    public int[] intKeys;
    public int[] intValues;
    public int intCount = 0;

    public int[] floatKeys;
    public float[] floatValues;
    public int floatCount = 0;

    public int[] stringKeys;
    public String[] stringValues;
    public int stringCount = 0;

    public boolean[] booleanValues;
    public int[] booleanKeys;
    public int booleanCount = 0;

    public final void addFloat(int k, float v) {
        // When the arrays are full, both grow together to twice their length. For example, at
        // length 4 and count 4 they become length 8, the new pair goes at index 4, and the count
        // becomes 5.
        if (floatCount >= floatKeys.length) {
            floatKeys = Arrays.copyOf(floatKeys, floatKeys.length*2);
            floatValues = Arrays.copyOf(floatValues, floatValues.length * 2);
        }

        floatKeys[floatCount] = k;
        // The post-increment writes at the old count, then advances it past the new entry.
        floatValues[floatCount++] = v;
    }

    public final void addInt(int k, int v) {
        if (intCount >= intKeys.length) {
            intKeys = Arrays.copyOf(intKeys, intKeys.length*2);
            intValues = Arrays.copyOf(intValues, intValues.length * 2);
        }

        intKeys[intCount] = k;
        intValues[intCount++] = v;
    }

    public final void addString(int k, String v) {
        if (stringCount >= stringKeys.length) {
            stringKeys = Arrays.copyOf(stringKeys, stringKeys.length*2);
            stringValues = Arrays.copyOf(stringValues, stringValues.length * 2);
        }

        stringKeys[stringCount] = k;
        stringValues[stringCount++] = v;
    }

    public final void addBoolean(int k, boolean v) {
        if (booleanCount >= booleanKeys.length) {
            booleanKeys = Arrays.copyOf(booleanKeys, booleanKeys.length*2);
            booleanValues = Arrays.copyOf(booleanValues, booleanValues.length * 2);
        }

        booleanKeys[booleanCount] = k;
        booleanValues[booleanCount++] = v;
    }
}
