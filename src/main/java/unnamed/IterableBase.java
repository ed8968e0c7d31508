package unnamed;

import java.util.Iterator;

public abstract class IterableBase extends ByteString {
  @Override
  public final Iterator iterator() {
    // Each call returns a fresh iterator, so iterations are independent.
    return new IndexedIterator(this);
  }

  /** The byte at index, boxed for the iterator. */
  public final Byte get(int index) {
    return byteAt(index);
  }
}
