/*
 * Parcelable value of a status anchor, two flags, a mode and two optional int arrays. It is
 * written in a tagged-field layout where each value carries a field id from 1 to 6, so a reader
 * can match fields by id; CREATOR supplies the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagArrayParcel extends SafeParcelable {
    public static final Parcelable.Creator<FlagArrayParcel> CREATOR = new SwitchingParcelCreator((byte) 1);
    public final StatusParcel anchor;
    public final boolean dismissible;
    public final int[] extraIndexList;
    public final boolean expanded;
    public final int[] indexList;
    public final int mode;

    public FlagArrayParcel(StatusParcel statusParcel, boolean expanded, boolean dismissible, int[] indexList, int mode, int[] extraIndexList) {
        this.anchor = statusParcel;
        this.expanded = expanded;
        this.dismissible = dismissible;
        this.indexList = indexList;
        this.mode = mode;
        this.extraIndexList = extraIndexList;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must reach finishObjectHeader only after every field is
        // written, so all field writes stay between these two calls, and each inner array header
        // is closed before the outer one.
        int beginObjectHeader = ArrayUtil.beginObjectHeader(parcel, 20293);
        ArrayUtil.writeParcelable(parcel, 1, this.anchor, flags);

        ArrayUtil.writeFieldHeader(parcel, 2, 4);
        // Booleans go out as a 4-byte int, 1 or 0, after a header giving field id and size.
        parcel.writeInt(this.expanded ? 1 : 0);

        ArrayUtil.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.dismissible ? 1 : 0);

        int[] indexes = this.indexList;
        // A null array writes nothing for field 4, so the reader sees the field as absent rather
        // than empty; field 6 below follows the same rule.
        if (indexes != null) {
            int objectHeader2 = ArrayUtil.beginObjectHeader(parcel, 4);
            parcel.writeIntArray(indexes);
            ArrayUtil.finishObjectHeader(parcel, objectHeader2);
        }

        ArrayUtil.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.mode);

        int[] extraIndexes = this.extraIndexList;
        if (extraIndexes != null) {
            int objectHeader3 = ArrayUtil.beginObjectHeader(parcel, 6);
            parcel.writeIntArray(extraIndexes);
            ArrayUtil.finishObjectHeader(parcel, objectHeader3);
        }

        ArrayUtil.finishObjectHeader(parcel, beginObjectHeader);
    }
}
