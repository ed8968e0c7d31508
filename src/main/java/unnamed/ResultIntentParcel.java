/*
 * Parcelable holding two int codes and an Intent, written as numbered fields.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultIntentParcel extends SafeParcelable
{
    public static final Parcelable.Creator<ResultIntentParcel> CREATOR = new BackStackStateCreator((byte) 16);
    public final int resultCode;
    public final int requestCode;
    public final Intent data;

    public ResultIntentParcel(int resultCode, int requestCode, Intent data)
    {
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The position returned by beginObject is handed to finishObject to close the object once
        // all three fields are written.
        int start = ArrayUtil.beginObject(parcel, 20293);
        // Field ids 1 and 2 carry ints, hence a declared size of 4 bytes before each writeInt.
        ArrayUtil.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.resultCode);
        ArrayUtil.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.requestCode);
        ArrayUtil.writeParcelable(parcel, 3, this.data, flags);
        ArrayUtil.finishObject(parcel, start);
    }
}
