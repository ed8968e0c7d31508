package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ArrayUtil;
import unnamed.ParcelReader;
import unnamed.SafeParcelable;

/**
 * Stand-in for Google Play services: the library's GoogleSignInAccount, the Google account a
 * sign-in gave. Google sign-in is not rebuilt in this build and nobody is ever signed in, so the
 * app makes none; an account that arrives in a parcel keeps its id and e-mail.
 */
public final class GoogleSignInAccount extends SafeParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(final Parcel parcel) {
            final int end = ParcelReader.readObjectHeader(parcel);
            String id = null;
            String email = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch (ParcelReader.fieldId(header)) {
                    case 2: id = ParcelReader.readString(parcel, header); break;
                    case 4: email = ParcelReader.readString(parcel, header); break;
                    default: ParcelReader.skip(parcel, header); break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new GoogleSignInAccount(id, email);
        }

        @Override
        public GoogleSignInAccount[] newArray(final int size) {
            return new GoogleSignInAccount[size];
        }
    };

    public final String id;
    public final String email;

    public GoogleSignInAccount(final String id, final String email) {
        this.id = id;
        this.email = email;
    }

    /** Field 1 is the version (3), then the id (2) and the e-mail (4). */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ArrayUtil.beginObject(parcel, 20293);
        ArrayUtil.writeHeader(parcel, 1, 4);
        parcel.writeInt(3);
        ArrayUtil.writeString(parcel, 2, id);
        ArrayUtil.writeString(parcel, 4, email);
        ArrayUtil.finishObject(parcel, start);
    }
}
