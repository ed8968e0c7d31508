/*
 * Immutable parcelable record of nine values: type, flags, version, start and end times, name,
 * label, priority and retries. writeToParcel writes them as fields numbered 1 to 9 inside an
 * object section that beginObject opens and finishObject closes. Reading them back is left to
 * CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransferInfo extends SafeParcelable {
   public static final Parcelable.Creator<TransferInfo> CREATOR = new BackStackStateCreator((byte)20);
   public final int flags;
   public final int version;
   public final int type;
   public final long startTime;
   public final long endTime;
   public final String label;
   public final String name;
   public final int priority;
   public final int retries;

   /**
    * The parameter order matches field numbers 1 to 9, not the order in which the fields are
    * declared.
    */
   public TransferInfo(int type, int flags, int version, long startTime, long endTime, String name, String label, int priority, int retries) {
      this.type = type;
      this.flags = flags;
      this.version = version;
      this.startTime = startTime;
      this.endTime = endTime;
      this.name = name;
      this.label = label;
      this.priority = priority;
      this.retries = retries;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int writeFlags) {
      // The returned start position is passed to finishObject, which closes the section.
      int start = ArrayUtil.beginObject(parcel, 20293);
      // Each primitive is preceded by a header giving its field number and size: 4 for ints and 8
      // for longs.
      ArrayUtil.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.type);
      ArrayUtil.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.flags);
      ArrayUtil.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.version);
      ArrayUtil.writeHeader(parcel, 4, 8);
      parcel.writeLong(this.startTime);
      ArrayUtil.writeHeader(parcel, 5, 8);
      parcel.writeLong(this.endTime);
      ArrayUtil.writeString(parcel, 6, this.name);
      ArrayUtil.writeString(parcel, 7, this.label);
      ArrayUtil.writeHeader(parcel, 8, 4);
      parcel.writeInt(this.priority);
      ArrayUtil.writeHeader(parcel, 9, 4);
      parcel.writeInt(this.retries);
      ArrayUtil.finishObject(parcel, start);
   }
}
