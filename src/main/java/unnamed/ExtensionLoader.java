/*
 * Base for a process-wide, replaceable extension loader. The default loadExtensions ignores the
 * class loader and returns an empty, immutable list.
 */
package unnamed;

import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

import java.util.Collection;
import java.util.Collections;

public abstract class ExtensionLoader {

    public static final InternalLogger log = InternalLoggerFactory.getInstance(ExtensionLoader.class);

    /**
     * Volatile, so a newly assigned loader is seen by every thread.
     */
    public static volatile ExtensionLoader instance;

    public Collection loadExtensions(ClassLoader classLoader) {
        return Collections.emptyList();
    }

}
