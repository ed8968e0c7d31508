package unnamed;

import java.util.Iterator;

/**
 * Declares a single method returning a raw, untyped Iterator.
 */
public interface NodeIterable {
    Iterator iterator();
}
