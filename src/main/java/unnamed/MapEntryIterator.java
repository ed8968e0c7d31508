/*
 * Iterates an AbstractArrayMap by position while acting as the Map.Entry it returns, so next()
 * hands back this same object each time. The entry methods read or write the map at the current
 * index, and they work only after next() and before remove(). Otherwise they log an error and
 * return null, false or 0. remove() deletes through the map and moves both index and last back, so
 * iteration continues over the smaller map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MapEntryIterator implements Iterator, Map.Entry {
   public final AbstractArrayMap map;
   /**
    * Highest index to visit, fixed at construction as size - 1 and lowered by remove(). For a map
    * of 3 entries it starts at 2.
    */
   public int last;
   /**
    * Starts at -1, so the first next() moves to position 0.
    */
   public int index;
   public boolean valid;

   public MapEntryIterator(AbstractArrayMap map) {
      this.map = map;
      this.last = map.size - 1;
      this.index = -1;
   }

   public final boolean equals(Object other) {
      if (!this.valid) {
         Logger3.error("This container does not support retaining Map.Entry objects");
         return false;
      } else if (other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)other;
         Object key = entry.getKey();
         AbstractArrayMap source = this.map;
         return java.util.Objects.equals(key, source.keyAt(this.index)) && java.util.Objects.equals(entry.getValue(), source.valueAt(this.index));
      } else {
         return false;
      }
   }

   public final Object getKey() {
      if (this.valid) {
         return this.map.keyAt(this.index);
      } else {
         Logger3.error("This container does not support retaining Map.Entry objects");
         return null;
      }
   }

   public final Object getValue() {
      if (this.valid) {
         return this.map.valueAt(this.index);
      } else {
         Logger3.error("This container does not support retaining Map.Entry objects");
         return null;
      }
   }

   public final boolean hasNext() {
      // With last 2, hasNext is true for index -1, 0 and 1, and false once next() has reached
      // index 2.
      return this.index < this.last;
   }

   public final int hashCode() {
      if (this.valid) {
         AbstractArrayMap source = this.map;
         int position = this.index;
         Object key = source.keyAt(position);
         Object value = source.valueAt(position);
         int keyHash;
         if (key == null) {
            keyHash = 0;
         } else {
            keyHash = key.hashCode();
         }

         int valueHash;
         if (value == null) {
            valueHash = 0;
         } else {
            valueHash = value.hashCode();
         }

         // XOR of the key and value hashes, with 0 for a null key or value, as the Map.Entry
         // contract requires.
         return keyHash ^ valueHash;
      } else {
         Logger3.error("This container does not support retaining Map.Entry objects");
         return 0;
      }
   }

   public final Object next() {
      if (this.hasNext()) {
         ++this.index;
         this.valid = true;
         // Returns the iterator itself as the entry, so a caller that keeps the entry sees it move
         // on the next call.
         return this;
      } else {
         throw new NoSuchElementException();
      }
   }

   public final void remove() {
      if (this.valid) {
         this.map.removeAt(this.index);
         // Stepping index back means the next call to next() returns to the same position, and
         // last shrinks by one to match. For example, removing at index 1 with last 2 leaves index
         // 0 and last 1.
         this.index = this.index - 1;
         this.last = this.last - 1;
         this.valid = false;
      } else {
         throw new IllegalStateException();
      }
   }

   public final Object setValue(Object value) {
      if (this.valid) {
         return this.map.setValueAt(this.index, value);
      } else {
         Logger3.error("This container does not support retaining Map.Entry objects");
         return null;
      }
   }

   public final String toString() {
      return this.getKey() + "=" + this.getValue();
   }
}
