package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services: the answer of the sign-in service to a consent record
 * (RecordConsentByConsentResultResponse). The app reads it to the end and drops it, so its
 * fields are skipped.
 */
public final class ParcelResponse extends SafeParcelable {
    public static final Parcelable.Creator<ParcelResponse> CREATOR = new Parcelable.Creator<ParcelResponse>() {
        @Override
        public ParcelResponse createFromParcel(final Parcel parcel) {
            final int end = ParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skip(parcel, parcel.readInt());
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new ParcelResponse();
        }

        @Override
        public ParcelResponse[] newArray(final int size) {
            return new ParcelResponse[size];
        }
    };

    /** An object with no fields. */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        ArrayUtil.finishObject(parcel, ArrayUtil.beginObject(parcel, 20293));
    }
}
