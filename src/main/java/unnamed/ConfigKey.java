/*
 * Key whose equality and hash ignore all state. Any ConfigKey equals any other ConfigKey, and
 * hashCode returns the same value for each instance, computed from a fixed array.
 */
package unnamed;

import java.util.Arrays;

public final class ConfigKey {
    public static final ConfigKey INSTANCE = new ConfigKey();

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ConfigKey)) return false;
        // Each term is Objects.equals(null, null), which is true, so the result depends only on
        // the instanceof check.
        return java.util.Objects.equals(null, null)
                && java.util.Objects.equals(null, null)
                && java.util.Objects.equals(null, null)
                && java.util.Objects.equals(null, null)
                && java.util.Objects.equals(null, null);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
