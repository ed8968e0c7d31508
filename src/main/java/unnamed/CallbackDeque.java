package unnamed;

import java.util.AbstractList;

/**
 * A list kept in a circular array, so adding and removing at either end is cheap. The back
 * dispatcher keeps its callbacks here, oldest first, and walks them from the newest with
 * listIterator(size).
 */
public final class CallbackDeque extends AbstractList {
    public Object[] elementData = new Object[10];
    /** Index of the first element in elementData. */
    public int head;
    /** Number of elements. */
    public int size;

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index, size);
        return elementData[(head + index) % elementData.length];
    }

    @Override
    public final Object set(int index, Object element) {
        checkIndex(index, size);
        int i = (head + index) % elementData.length;
        Object old = elementData[i];
        elementData[i] = element;
        return old;
    }

    @Override
    public final void add(int index, Object element) {
        checkIndex(index, size + 1);
        if (size == elementData.length) {
            Object[] grown = new Object[elementData.length * 2];
            for (int i = 0; i < size; i++) {
                grown[i] = elementData[(head + i) % elementData.length];
            }
            elementData = grown;
            head = 0;
        }
        if (index == 0) {
            head = (head - 1 + elementData.length) % elementData.length;
            elementData[head] = element;
        } else {
            // Later elements move one slot toward the tail.
            for (int i = size; i > index; i--) {
                elementData[(head + i) % elementData.length] = elementData[(head + i - 1) % elementData.length];
            }
            elementData[(head + index) % elementData.length] = element;
        }
        size++;
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        checkIndex(index, size);
        Object old = elementData[(head + index) % elementData.length];
        if (index == 0) {
            elementData[head] = null;
            head = (head + 1) % elementData.length;
        } else {
            for (int i = index; i < size - 1; i++) {
                elementData[(head + i) % elementData.length] = elementData[(head + i + 1) % elementData.length];
            }
            elementData[(head + size - 1) % elementData.length] = null;
        }
        size--;
        modCount++;
        return old;
    }

    private static void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + (bound));
        }
    }
}
