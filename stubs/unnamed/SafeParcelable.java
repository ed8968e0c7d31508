package unnamed;

import android.os.Parcelable;

/**
 * Stand-in for Google Play services: the base of its safe parcelables (AbstractSafeParcelable).
 * A safe parcelable writes itself as one object header (20293) holding numbered fields (see
 * ArrayUtil), so a reader can skip the fields it does not know; its CREATOR reads them back by
 * number.
 */
public abstract class SafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
