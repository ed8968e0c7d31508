/*
 * Read-only list over one half of an interleaved key/value array, where pair i sits at slots 2i
 * and 2i+1 and valueAtOdd picks the odd slot.
 */
package unnamed;

import java.util.Objects;

public final class KeyValueList extends ReadOnlyList
{
     public final transient Object[] entries;
     public final transient boolean valueAtOdd;
     public final transient int size;

     public KeyValueList(final Object[] entries, final int valueAtOdd, final int size)
     {
          this.entries = entries;
          this.valueAtOdd = valueAtOdd != 0;
          this.size = size;
     }

     @Override
     public final Object get(final int index)
     {
          Checks.checkIndex(index, this.size);
          // Keys and values alternate in the array; the flag selects which of the pair
          final int j = index + index + (this.valueAtOdd ? 1 : 0);
          // Example: index 2 with valueAtOdd true reads slot 5; with it false, slot 4.
          final Object v = entries[j];
          // A null slot throws NullPointerException instead of being returned.
          Objects.requireNonNull(v);
          return v;
     }

     @Override
     public final int size()
     {
          return this.size;
     }

     @Override
     public final boolean isPartialView()
     {
          return true;
     }
}
