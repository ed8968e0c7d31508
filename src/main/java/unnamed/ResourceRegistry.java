/*
 * Holds attached resources and closeables, with a static helper that closes objects and an empty
 * onCleared hook for subclasses.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ResourceRegistry {
    public final HashMap attachedResources = new HashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();

    /**
     * Null and non-Closeable arguments are ignored; an IOException is reported to Logger3, not
     * thrown.
     */
    public static void closeQuietly(final Object closeable) {
        if ( closeable instanceof Closeable ) {
            try {

                ( (Closeable)closeable ).close();
            }
            catch ( final IOException e ) {
                Logger3.reportException( e );
            }
        }
    }

    public void onCleared() {}
}
