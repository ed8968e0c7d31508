/*
 * Presents the first length slots of an array as an immutable list, exposed to the base class as
 * its internal array with offset zero. Reads are bounds-checked against length, not against the
 * array's own size.
 */
package unnamed;

import java.util.Objects;

public final class ArrayImmutableList<E> extends CertificateList<E> {

  public static final ArrayImmutableList<Object> EMPTY =
      new ArrayImmutableList<Object>(0, new Object[0]);

  public final transient Object[] array;
  public final transient int length;

  public ArrayImmutableList(final int length, final Object[] array) {
    this.array = array;
    this.length = length;
  }

  @Override
  public Object[] internalArray() {
    return array;
  }

  @Override
  public int internalArrayOffset() {
    return 0;
  }

  @Override
  public int internalArrayLength() {
    return length;
  }

  @Override
  public int copyIntoArray(final Object[] dst) {
    // dst must have room for length slots starting at index zero; the return value is the number
    // of elements written.
    System.arraycopy(array, 0, dst, 0, length);
    return length;
  }

  @SuppressWarnings("unchecked") // safe covariant cast!
  @Override
  public E get(final int index) {
    CollectionUtils.checkIndex(index, length);
    final Object element = array[index];
    // A null slot inside the range throws NullPointerException instead of being returned.
    Objects.requireNonNull(element);
    return (E) element;
  }

  @Override
  public int size() {
    return length;
  }
}
