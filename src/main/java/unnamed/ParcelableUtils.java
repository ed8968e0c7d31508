/*
 * Reads an optional Bundle from a Parcel: a leading int of zero means null, otherwise the Bundle
 * creator reads the rest.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableUtils {
    public static final int ZERO;

    static {
        ZERO = 0;
        ParcelableUtils.class.getClassLoader();
    }

    public static Parcelable readParcelable(Parcel in) {
        Parcelable.Creator<Bundle> wrappedCreator = Bundle.CREATOR;
        if (in.readInt() == 0) {
            return null;
        }
        return wrappedCreator.createFromParcel(in);
    }
}
