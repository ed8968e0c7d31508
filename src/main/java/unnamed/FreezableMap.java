/*
 * A LinkedHashMap that can be frozen: clear, put, putAll and remove first call ensureMutable,
 * which throws UnsupportedOperationException once the mutable flag is false. The shared EMPTY_MAP
 * is frozen in the static block, and mutableCopy returns a writable map. equals and hashCode
 * compare byte-array values by content rather than identity, and put and putAll reject null keys
 * and values.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FreezableMap extends LinkedHashMap {
    public static final FreezableMap EMPTY_MAP;
    /**
     * True when writes are allowed; the no-argument constructor sets it, but the copy constructor
     * leaves it false, so such copies start frozen.
     */
    public boolean mutable;

    static {
        FreezableMap freezableMap = new FreezableMap();
        EMPTY_MAP = freezableMap;
        freezableMap.mutable = false;
    }

    public FreezableMap() {
        this.mutable = true;
    }

    public FreezableMap(Map map) {
        super(map);
    }

    /**
     * Byte arrays hash by content through BytesUtil, with a result of 0 mapped to 1; CodedEnum
     * values throw UnsupportedOperationException; all other objects use their own hashCode.
     */
    public static int valueHashCode(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            int hashBytes = BytesUtil.hashBytes(length, bArr, 0, length);
            if (hashBytes == 0) {
                return 1;
            }
            return hashBytes;
        }
        if (obj instanceof CodedEnum) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    @Override
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared immutable empty set instead of its own entry view.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map) {
            Map map = (Map) obj;
            if (this == map) {
                return true;
            }
            if (size() != map.size()) {
                return false;
            }
            for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                if (!map.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object obj2 = map.get(entry.getKey());
                // A byte array on both sides is compared with Arrays.equals; any other pair uses
                // value.equals, so a byte array against a non-array value is unequal.
                if (!(value instanceof byte[]) || !(obj2 instanceof byte[])) {
                    if (!value.equals(obj2)) {
                        return false;
                    }
                } else if (!Arrays.equals((byte[]) value, (byte[]) obj2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Sums key-hash XOR value-hash over the entries, so the result does not depend on
        // insertion order.
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            i += valueHashCode(entry.getValue()) ^ valueHashCode(entry.getKey());
        }
        return i;
    }

    public final void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * An empty map yields a fresh map from the no-argument constructor; otherwise the entries are
     * copied and the flag is set explicitly, since the copy constructor leaves it false.
     */
    public final FreezableMap mutableCopy() {
        if (isEmpty()) {
            return new FreezableMap();
        }
        FreezableMap copy = new FreezableMap(this);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        ensureMutable();
        // getClass throws NullPointerException for a null key or value before anything is stored.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        ensureMutable();
        // Every key and value of the source is checked first, so a map containing a null is
        // rejected before any entry is added.
        for (Object obj : map.keySet()) {
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }
}
