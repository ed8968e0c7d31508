/*
 * Holds one Android LocaleList and delegates equals, hashCode and toString to it, so two wrappers
 * of equal lists are equal and hash alike.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {
   public final LocaleList list;

   public LocaleListWrapper(LocaleList list) {
      this.list = list;
   }

   @Override
   public final boolean equals(Object other) {
      LocaleList otherList = ((LocaleListWrapper)other).list;
      return this.list.equals(otherList);
   }

   @Override
   public final int hashCode() {
      return this.list.hashCode();
   }

   @Override
   public final String toString() {
      return this.list.toString();
   }
}
