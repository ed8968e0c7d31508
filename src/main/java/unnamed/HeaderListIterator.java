/*
 * A read-only list iterator over a CertificateList moves a cursor between elements, using the list
 * size captured at construction as its upper bound. next and previous read elements through
 * getElement, and add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class HeaderListIterator extends BaseIterator implements ListIterator {
    /**
     * Captured once, so hasNext stops at this size even if the list's size changes later.
     */
    public final int size;
    public int index;
    public final CertificateList list;

    public HeaderListIterator(CertificateList list, int index) {
        super((byte) 0);
        int size = list.size();
        // An index equal to size is allowed and places the cursor after the last element; anything
        // outside 0..size is rejected.
        if (index < 0 || index > size) {
            Logger3.fail(CollectionUtils.positionIndexMessage(index, size, "index"));
            // Throwing null raises a NullPointerException if fail returns.
            throw null;
        }
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override 
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override 
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override 
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // next returns the element at the cursor and then advances, while previous steps back
        // first, so calling next and then previous returns the same element.
        int i = this.index;
        this.index = i + 1;
        return getElement(i);
    }

    @Override 
    public final int nextIndex() {
        return this.index;
    }

    @Override 
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.index - 1;
        this.index = i;
        return getElement(i);
    }

    @Override 
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override 
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
