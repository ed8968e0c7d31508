/*
 * Saved view state carrying one boolean, written as an int after the base state; the parcel
 * constructor reads fields in the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanSavedState extends SavedStateBase {
   public static final Parcelable.Creator<BooleanSavedState> CREATOR = new ParcelableCreator((byte)3);
   public boolean enabled;

   public BooleanSavedState(Parcelable base) {
      super(base);
   }

   public BooleanSavedState(Parcel in, ClassLoader loader) {
      super(in, loader);
      if (loader == null) {
         BooleanSavedState.class.getClassLoader();
      }

      boolean value = true;
      // Only an exact 1 reads as true; 0 or any other int gives false.
      if (in.readInt() != 1) {
         value = false;
      }

      this.enabled = value;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.enabled ? 1 : 0);
   }
}
