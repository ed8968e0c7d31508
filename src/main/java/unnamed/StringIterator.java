package unnamed;

import java.util.Iterator;

/**
 * Adapts an iterator of CharSequence values to strings.
 */
class StringIterator implements Iterator<String> {
    public final Iterator delegate;

    /**
     * @param d the delegate.
     */
    public StringIterator(final Iterator d) {
        delegate = d;
    }


    @Override
    public String next() {
        // An element that is not a CharSequence throws ClassCastException.
        return ((CharSequence)(delegate.next())).toString();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
