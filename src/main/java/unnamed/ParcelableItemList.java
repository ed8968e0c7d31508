/*
 * Parcelable holding an int code and a list of items, written as a header-framed record with the
 * code as field 1 and the list as field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableItemList extends SafeParcelable {
    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new BackStackStateCreator((byte) 15);
    public final int code;
    public List items;

    public ParcelableItemList(List list, int code) {
        this.code = code;
        this.items = list;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // The returned position is needed by finishHeader to close the record, so every field
        // write must happen between these two calls.
        int beginHeader = ArrayUtil.beginHeader(out, 20293);
        // Field 1 declares 4 bytes, matching the int written next.
        ArrayUtil.writeFieldHeader(out, 1, 4);
        out.writeInt(this.code);
        ArrayUtil.writeListField(out, 2, this.items);
        ArrayUtil.finishHeader(out, beginHeader);
    }
}
