/*
 * Read-only list iterator over an IndexedList that moves a cursor between elements within a size
 * fixed at construction; add and set throw.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListItr extends BaseIterator implements ListIterator {

	public final IndexedList list;
	public int cursor;
	/**
	 * Captured once, so later changes to the list do not move the bounds.
	 */
	public final int size;

	public ListItr(IndexedList list, int i) {
		super((byte)1);
		int n = list.size();
		// The start may equal the size, which puts the cursor after the last element.
		Checks.checkPositionIndex(i, n);
		this.size = n;
		this.cursor = i;
		this.list = list;
	}

	public final Object elementAt(int i) {
		return this.list.get(i);
	}

	@Override
	public final void add(Object e) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean hasNext() {
		return this.cursor < this.size;
	}

	@Override
	public final boolean hasPrevious() {
		return this.cursor > 0;
	}

	@Override
	public final Object next() {
		if (this.hasNext()) {
			int n = this.cursor;
			// E.g. cursor 2 returns element 2 and leaves the cursor at 3.
			this.cursor = n + 1;
			return this.elementAt(n);
		}
		throw new NoSuchElementException();
	}

	@Override
	public final int nextIndex() {
		return this.cursor;
	}

	@Override
	public final Object previous() {
		if (this.hasPrevious()) {
			// E.g. cursor 3 returns element 2 and leaves the cursor at 2, so next then previous
			// return the same element.
			int n = this.cursor - 1;
			this.cursor = n;
			return this.elementAt(n);
		}
		throw new NoSuchElementException();
	}

	@Override
	public final int previousIndex() {
		// Gives -1 at the start of the list.
		return this.cursor - 1;
	}

	@Override
	public final void set(Object e) {
		throw new UnsupportedOperationException();
	}
}
