package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services: the library's SignInResponse, the answer of the sign-in
 * service: how the sign-in went and, on success, the resolved account (its accessor). Google
 * sign-in is not rebuilt in this build, so none is ever received.
 */
public final class SignInResult extends SafeParcelable {
    public static final Parcelable.Creator<SignInResult> CREATOR = new Parcelable.Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(final Parcel parcel) {
            final int end = ParcelReader.readObjectHeader(parcel);
            ConnectionOutcome connectionResult = null;
            AccountAccessorRequest response = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch (ParcelReader.fieldId(header)) {
                    case 2: connectionResult = (ConnectionOutcome) ParcelReader.readParcelable(parcel, header, ConnectionOutcome.CREATOR); break;
                    case 3: response = (AccountAccessorRequest) ParcelReader.readParcelable(parcel, header, AccountAccessorRequest.CREATOR); break;
                    default: ParcelReader.skip(parcel, header); break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new SignInResult(connectionResult, response);
        }

        @Override
        public SignInResult[] newArray(final int size) {
            return new SignInResult[size];
        }
    };

    /** How the sign-in went. */
    public final ConnectionOutcome connectionResult;
    /** The resolved account, on success. */
    public final AccountAccessorRequest response;

    public SignInResult(final ConnectionOutcome connectionResult, final AccountAccessorRequest response) {
        this.connectionResult = connectionResult;
        this.response = response;
    }

    /** Field 1 is the version (1). */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ArrayUtil.beginObject(parcel, 20293);
        ArrayUtil.writeHeader(parcel, 1, 4);
        parcel.writeInt(1);
        ArrayUtil.writeParcelable(parcel, 2, connectionResult, flags);
        ArrayUtil.writeParcelable(parcel, 3, response, flags);
        ArrayUtil.finishObject(parcel, start);
    }
}
