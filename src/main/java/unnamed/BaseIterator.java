package unnamed;

import java.util.Iterator;

/**
 * An iterator that does not support remove().
 */
public abstract class BaseIterator implements Iterator {

    /**
     * @param kind which subclass this is; it has no effect here.
     */
    public BaseIterator(final byte kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
