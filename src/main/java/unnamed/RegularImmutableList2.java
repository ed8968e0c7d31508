/*
 * Immutable list backed by the first length slots of an array, starting at index zero, with EMPTY
 * as a zero-length instance. The constructor keeps the array as given, so changes made to it later
 * show through. copyIntoArray, size, get and internalArrayEnd all use the same length bound.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList2 extends ImmutableList {
    public static final RegularImmutableList2 EMPTY = new RegularImmutableList2(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    public RegularImmutableList2(int length, Object[] array2) {
        this.array = array2;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        Object[] objArr2 = this.array;
        int i = this.length;
        // The target must have room for length elements; the number of elements copied is
        // returned.
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object get(int i) {
        // Only indexes below length are valid, and a null slot makes requireNonNull throw instead
        // of returning null.
        CameraUtils.checkElementIndex(i, this.length);
        Object obj = this.array[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
