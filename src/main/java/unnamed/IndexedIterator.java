/*
 * Read-only iterator over an IterableBase (kind 0) or an IndexedSource (kind 1), chosen by the
 * constructor used. The size is read once at construction, and next walks indices from 0 up to
 * that size by calling get. remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final byte kind;
    public final Object source;
   public int index;
   public final int size;

   public IndexedIterator(IterableBase source) {
      this.kind = 0;
      this.source = source;
      this.index = 0;
      // The size is a snapshot, so later changes to the source do not move the end of the
      // iteration.
      this.size = ((IterableBase)this.source).size();
   }

   public IndexedIterator(IndexedSource source) {
        this.kind = 1;
      this.source = source;
      this.index = 0;
      this.size = ((IndexedSource)this.source).size();
   }

   @Override
   public final boolean hasNext() {
       switch (kind) {
           case 0:
               // Both kinds use the same bound check.
               return this.index < this.size;
           default:
               return this.index < this.size;
       }
   }

   @Override
   public final Object next() {
       switch (kind) {
           case 0:
           {
               int current = this.index;
               if (current >= this.size) {
                   throw new NoSuchElementException();
               } else {
                   // The index advances before get is called. For size 3, the calls are get(0),
                   // get(1), get(2), and a fourth next throws NoSuchElementException.
                   this.index = current + 1;
                   return ((IterableBase) this.source).get(current);
               }
           }
           default:
           {
               int current = this.index;
               if (current >= this.size) {
                   throw new NoSuchElementException();
               } else {
                   this.index = current + 1;
                   return ((IndexedSource) this.source).get(current);
               }
           }
       }
   }

   @Override
   public final void remove() {
       switch (kind) {
           case 0:
               throw new UnsupportedOperationException();
           default:
               throw new UnsupportedOperationException();
       }
   }
}
