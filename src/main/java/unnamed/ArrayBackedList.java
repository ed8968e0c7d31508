/*
 * Stores list elements in the first size slots of an array, growing the array when an insertion
 * finds it full. Every mutator first calls the inherited ensureMutable, so a list built with the
 * flag off refuses changes. Element reads and replacements go through checkIndex, while add at an
 * index checks its own wider bound. Each change bumps the inherited modCount, and equality and
 * hashing look only at the first size slots.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

/**
 * Array-backed {@link IndexedList}; modifications are checked against the mutability flag given to the constructor.
 *
 */
public final class ArrayBackedList extends FieldSet implements RandomAccess {

    public static final Object[] EMPTY_ELEMENTS = new Object[0];

    /**
     * Shared empty list over the zero-length array, created with the mutability flag off.
     */
    public static final ArrayBackedList EMPTY = new ArrayBackedList(EMPTY_ELEMENTS, 0, false);

    /**
     * Backing array holding the elements.
     */
    public Object[] elements;

    /**
     * Payload size; i.e. the actual number of elements in this list (that is a prefix of {@link #elements}).
     */
    public int size;

    public ArrayBackedList(Object[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public IndexedList truncate(int size) {
        if(size < this.size)
            throw new IllegalArgumentException();
        final Object[] newElements = size == 0 ? EMPTY_ELEMENTS :
                Arrays.copyOf(elements, size);
        return new ArrayBackedList(newElements, this.size, true);
    }

    @Override
    public int size() {
        return size;
    }

    public void checkIndex(int index) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException(Messages.builder(index, "Index:", ", Size:").append(size).toString());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        else if (!(o instanceof List))
            return false;
        else if (!(o instanceof RandomAccess))
            // gracefully degrade to the generic implementation if o is not random access
            return super.equals(o);

        final List l2 = (List)o;
        final int size = this.size;
        if (size != l2.size())
            return false;

        // Another ArrayBackedList is read through its array directly, skipping get and its index
        // check.
        if (o instanceof ArrayBackedList) {
            final ArrayBackedList ol = (ArrayBackedList) o;
            for (int i = 0; i < size; i++) {
                if (!elements[i].equals(ol.elements[i]))
                    return false;
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (!elements[i].equals(l2.get(i)))
                    return false;
            }
        }

        return true;
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public int hashCode() {
        int h = 1;
        for(int i=0, n=size; i<n; i++) {
            h = h * 31 + (elements[i].hashCode());
        }
        return h;
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        final Object oldV = elements[index];
        // The tail shifts left only when the removed slot is not the last; the old last slot keeps
        // its reference but falls outside size.
        if(index < size -1)
            System.arraycopy(elements, index+1, elements, index, size -index -1);
        size--;
        modCount++;
        return oldV;
    }

    @Override
    public Object set(int i, Object v) {
        ensureMutable();
        checkIndex(i);
        final Object oldV = elements[i];
        elements[i] = v;
        modCount++;
        return oldV;
    }

    @Override
    public boolean add(Object v) {
        ensureMutable();
        // A full array is replaced by a larger copy before appending, with the new capacity taken
        // from EnumUtil.growCapacity.
        if(size == elements.length)
            elements = Arrays.copyOf(elements, EnumUtil.growCapacity(elements.length,3, 2,
                    1, 10));
        elements[size++] = v;
        modCount++;
        return true;
    }

    @Override
    public void add(int index, Object v) {
        ensureMutable();
        // index may equal size, which appends at the end.
        if (index < 0 || index > this.size)
            throw new IndexOutOfBoundsException(Messages.builder(index, "Index:", ", Size:").append(this.size).toString());

        // With room left, the tail moves right in place. Otherwise both halves are copied into a
        // new array around a gap at index, so each element moves only once.
        if(size < elements.length) {
            System.arraycopy(elements, index, elements, index + 1, size - index);
        } else {
            final Object[] newElements = new Object[EnumUtil.growCapacity(elements.length,3,2,1,
                    10)];
            System.arraycopy(elements,0,newElements, 0, index);
            System.arraycopy(elements,index,newElements, index +1, size - index);
            elements = newElements;
        }
        elements[index] = v;
        size++;
        modCount++;
    }

}
