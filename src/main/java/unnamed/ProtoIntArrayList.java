package unnamed;

import java.util.Arrays;

/**
 * {@link IntList} over an int array.
 */
public final class ProtoIntArrayList extends AbstractIntList implements ProtoIntList {

    /** The frozen empty list. */
    public static final ProtoIntArrayList EMPTY = new ProtoIntArrayList(new int[0], 0, false);

    private int size;

    private ProtoIntArrayList(int[] values, int size, boolean isMutable) {
        this.values = values;
        this.size = size;
        this.isMutable = isMutable;
    }

    @Override
    public IndexedList truncate(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new ProtoIntArrayList(Arrays.copyOf(values, capacity), size, true);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public int getInt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return values[index];
    }

    @Override
    public boolean add(Object value) {
        addInt((Integer) value);
        return true;
    }

    @Override
    public void addInt(int value) {
        ensureMutable();
        if (size == values.length) {
            values = Arrays.copyOf(values, Math.max(10, size * 3 / 2 + 1));
        }
        values[size++] = value;
        modCount++;
    }

    @Override
    public Integer set(int index, Object value) {
        ensureMutable();
        int old = getInt(index);
        values[index] = (Integer) value;
        return old;
    }

    @Override
    public Integer remove(int index) {
        ensureMutable();
        int old = getInt(index);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        modCount++;
        return old;
    }
}
