package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A list that cannot be changed after it is built, backed by a slice of an array.
 */
public abstract class CertificateList<E> extends AbstractList<E> implements RandomAccess {

    /** The array that holds the elements from internalArrayOffset for internalArrayLength. */
    public abstract Object[] internalArray();

    public abstract int internalArrayOffset();

    public abstract int internalArrayLength();

    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public abstract int copyIntoArray(Object[] dst);

    @Override
    public Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator(final int index) {
        return new HeaderListIterator(this, index);
    }
}
