/*
 * A random-access list that stores elements in an array with a separate size, so capacity can
 * exceed size. Each mutator calls the parent's ensureIsMutable first, then shifts or grows the
 * array and increments modCount. Out-of-range indexes are reported through
 * Logger3.throwOutOfBounds. The shared EMPTY_LIST uses a zero-length array and is constructed with
 * isMutable false.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectList extends AbstractList2 implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ObjectList EMPTY_LIST = new ObjectList(EMPTY_ARRAY, 0, false);
    public Object[] elements;
    public int size;

    public ObjectList(Object[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final MutableList mutableCopyWithCapacity(int capacity) {
        if (capacity >= this.size) {
            // capacity must be at least size. Zero reuses EMPTY_ARRAY, which is reached only when
            // size is also zero. Extra slots in the copy are null.
            return new ObjectList(capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.elements, capacity), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void add(int i, Object obj) {
        ensureIsMutable();
        // An index equal to size appends, and anything above size is out of range.
        if (i >= 0 && i <= this.size) {
            int next = i + 1;
            Object[] array = this.elements;
            int length = array.length;
            if (this.size < length) {
                // When there is room, elements from i onward shift one slot right in place. For
                // example, size 3 with an insert at 1 moves 2 elements.
                System.arraycopy(array, i, array, next, this.size - i);
            } else {
                // When the array is full, a larger one is allocated and the two halves are copied
                // around a gap at i, so only one copy pass is needed.
                Object[] grown = new Object[EnumUtil.growCapacity(length, 3, 2, 1, 10)];
                System.arraycopy(this.elements, 0, grown, 0, i);
                System.arraycopy(this.elements, i, grown, next, this.size - i);
                this.elements = grown;
            }
            this.elements[i] = obj;
            this.size++;
            this.modCount++;
            return;
        }
        Logger3.throwOutOfBounds(EnumUtil.outOfBoundsMessage(i, this.size, "Index:", ", Size:"));
    }

    public final void checkIndex(int i) {
        if (!(i >= 0 && i < this.size)) {
            Logger3.throwOutOfBounds(EnumUtil.outOfBoundsMessage(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        Object[] array = this.elements;
        Object removed = array[i];
        if (i < this.size - 1) {
            // The tail shifts left by one slot. Removing the last element needs no copy.
            System.arraycopy(array, i + 1, array, i, (this.size - i) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public final boolean add(Object obj) {
        ensureIsMutable();
        // The array grows only when it is completely full. Otherwise the element goes into the
        // next free slot.
        if (this.size == this.elements.length) {
            int growCapacity = EnumUtil.growCapacity(this.elements.length, 3, 2, 1, 10);
            this.elements = Arrays.copyOf(this.elements, growCapacity);
        }
        Object[] array = this.elements;
        int index = this.size;
        this.size = index + 1;
        array[index] = obj;
        this.modCount++;
        return true;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureIsMutable();
        checkIndex(i);
        Object[] array = this.elements;
        Object previous = array[i];
        array[i] = obj;
        // set also increments modCount, so iterators see a replacement as a modification.
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
