/*
 * Returns a new, empty, mutable HashSet of int arrays on each call.
 */
package unnamed;

import java.util.Set;

public abstract class ReservedSets {
    public static Set<int[]> getEmptySet() {
        return new java.util.HashSet<>();
    }
}
