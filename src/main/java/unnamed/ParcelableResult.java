/*
 * Parcelable result holding extras, an entry array, a count and a payload, written as numbered
 * fields through the ArrayUtil helpers.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends SafeParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new BackStackStateCreator((byte) 28);
    public Bundle extras;
    public RolloutInfo[] entries;
    public int count;
    public FlagArrayParcel payload;

    @Override
    public final void writeToParcel(
            Parcel parcel, int flags) {
        // The header opened here is closed as the very last step, after fields 1 to 4; field 1 is
        // omitted entirely when extras is null.
        int header = ArrayUtil.beginObjectHeader(parcel, 20293);
        Bundle extras = this.extras;
        if (extras != null) {
            int bundleHeader = ArrayUtil.beginObjectHeader(parcel, 1);
            parcel.writeBundle(extras);
            ArrayUtil.finishObjectHeader(parcel, bundleHeader);
        }

        ArrayUtil.writeTypedArray(parcel, 2, this.entries, flags);
        int count = this.count;
        ArrayUtil.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(count);
        ArrayUtil.writeParcelable(
                parcel, 4, this.payload, flags);
        ArrayUtil.finishObjectHeader(parcel, header);
    }
}
