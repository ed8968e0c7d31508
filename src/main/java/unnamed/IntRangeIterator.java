/*
 * Iterates ints from first to last inclusive in steps of step, upward when step is positive and
 * downward otherwise; a range that starts past last is empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator, ResettableIterator {
    public boolean hasMore;
    public final int last;
    public final int step;
    public int current;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // An empty range parks current on last, so next throws at once. Example: first 1, last 7
        // and step 3 yield 1, 4, 7.
        this.hasMore = this.step > 0 ? first <= last : first >= last;
        this.current = this.hasMore ? first : this.last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        int value = this.current;
        if (value == this.last) {
            if (!this.hasMore)
                throw new NoSuchElementException();
            this.hasMore = false;
        } else
            this.current = value + this.step;
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
