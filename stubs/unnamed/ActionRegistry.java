package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Billing: the library's small immutable map of its broadcast actions,
 * built from alternating keys and values.
 */
public final class ActionRegistry {
    private ActionRegistry() {
    }

    /** A map of the first count key/value pairs of keysAndValues; base, when given, is copied first. */
    public static Map register(int count, Object[] keysAndValues, Map base) {
        HashMap map = base != null ? new HashMap(base) : new HashMap();
        for (int i = 0; i < count; i++) {
            map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
