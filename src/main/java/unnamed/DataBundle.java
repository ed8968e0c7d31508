/*
 * Parcelable holder for key lists, back-stack states, an index and a primary key. writeToParcel
 * writes the fields in a fixed order, and the CREATOR built with id 5 has to read them back in
 * that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class DataBundle implements Parcelable
{
    public static final Creator<DataBundle> CREATOR = new BackStackStateCreator((byte)5);
    public ArrayList activeKeys;
    public ArrayList addedKeys;
    public BackStackState backStack[];
    public int backStackIndex;
    public String primaryKey;
    public ArrayList savedKeys;
    public ArrayList savedStates;
    public ArrayList launchedRecords;

    public DataBundle()
    {
    }

    public final int describeContents()
    {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeStringList(activeKeys);
        parcel.writeStringList(addedKeys);
        // Typed entries are written with the caller's flags, so each BackStackState sees the same
        // write flags.
        parcel.writeTypedArray(backStack, i);
        parcel.writeInt(backStackIndex);
        parcel.writeString(primaryKey);
        parcel.writeStringList(savedKeys);
        parcel.writeTypedList(savedStates);
        parcel.writeTypedList(launchedRecords);
    }

}
