/*
 * Holds two object references, k and l. equals compares both with yl.e, hashCode combines them as
 * 31 * hash(k) + hash(l), and toString prints them as (k, l).
 */
package unnamed;

import java.io.Serializable;

/**
 * Serializing an instance succeeds only when both referenced objects are themselves serializable.
 */
public final class zj0 implements Serializable {
    public final Object k;
    public final Object l;

    public zj0(Object k, Object l) {
        this.k = k;
        this.l = l;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof zj0)) return false;
        zj0 other = (zj0) obj;
        if (yl.e(this.k, other.k)) {
            if (yl.e(this.l, other.l)) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null reference hashes as 0. For example, k with hash 1 and l with hash 2 give 31 * 1 +
        // 2 = 33.
        int hashCode;
        int i = 0;
        Object obj = this.k;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        int i2 = hashCode * 31;
        Object obj2 = this.l;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return i2 + i;
    }

    @Override
    public final String toString() {
        return "(" + this.k + ", " + this.l + ")";
    }
}
