/*
 * Holds registries in insertion order and closes them all at once. For each registry, every
 * attached resource and closeable is closed quietly under that collection's lock, then onCleared
 * runs, and finally the map is emptied.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ResourceRegistry2 {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void closeAll() {
        for (ResourceRegistry registry : (Collection<ResourceRegistry>) entries.values()) {
            synchronized (registry.attachedResources) {
                for (Object resource : registry.attachedResources.values()) {
                    ResourceRegistry.closeQuietly(resource);
                }
            }
            synchronized (registry.closeables) {
                Iterator iterator = registry.closeables.iterator();
                while (iterator.hasNext()) {
                    ResourceRegistry.closeQuietly((Closeable) iterator.next());
                }
            }
            registry.onCleared();
        }
        // The map is cleared only after every registry has been processed, so the loop never
        // iterates a changing map.
        entries.clear();
    }
}
