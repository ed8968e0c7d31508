/*
 * Adds an insertion-ordered LinkedHashMap of entries to ResourceRegistry.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapHolder extends ResourceRegistry {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
