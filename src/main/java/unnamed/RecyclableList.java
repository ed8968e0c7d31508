package unnamed;

import io.netty.util.concurrent.FastThreadLocal;

import java.util.AbstractList;
import java.util.ArrayDeque;
import java.util.RandomAccess;

/**
 * Output list of an encoder, taken from a per-thread pool and given back by {@link #recycle()}.
 * Elements are in {@link #array} from index 0 to size - 1.
 */
public final class RecyclableList extends AbstractList implements RandomAccess {
    /** The calling thread's pool. */
    public static final FastThreadLocal POOL = new FastThreadLocal() {
        @Override
        protected Object initialValue() {
            return new Holder();
        }
    };

    public final Holder holder;
    public Object[] array;
    public int size;

    /** A per-thread stack of free lists. */
    public static final class Holder {
        public final ArrayDeque<RecyclableList> free = new ArrayDeque<>();

        /** A free list of this thread, or a new one when none is free. */
        public RecyclableList newInstance() {
            final RecyclableList list = free.poll();
            return list != null ? list : new RecyclableList(this, 16);
        }
    }

    public RecyclableList(final Holder holder, final int capacity) {
        this.holder = holder;
        this.array = new Object[capacity];
    }

    @Override
    public Object get(final int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean add(final Object element) {
        if (element == null) {
            throw new NullPointerException("element");
        }
        if (size == array.length) {
            final Object[] grown = new Object[array.length << 1];
            System.arraycopy(array, 0, grown, 0, size);
            array = grown;
        }
        array[size++] = element;
        modCount++;
        return true;
    }

    @Override
    public Object set(final int index, final Object element) {
        if (element == null) {
            throw new NullPointerException("element");
        }
        checkIndex(index);
        final Object old = array[index];
        array[index] = element;
        return old;
    }

    @Override
    public void clear() {
        // Only the count is reset; recycle() also drops the references.
        size = 0;
    }

    /** Empties the list and gives it back to its thread's pool. */
    public void recycle() {
        for (int i = 0; i < size; i++) {
            array[i] = null;
        }
        size = 0;
        holder.free.push(this);
    }

    public void checkIndex(final int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("expected: index >= 0 && index < size(" + size + ") but was " + index);
        }
    }
}
