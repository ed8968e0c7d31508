package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ArrayUtil;
import unnamed.ConnectionOutcome;
import unnamed.ParcelReader;
import unnamed.SafeParcelable;

/**
 * Stand-in for Google Play services: the library's Status, the outcome of a Play services API
 * call (its fields keep the library's shrunk names k, l, m). Play services cannot be had in this
 * build; the app makes a Status only for a failed remote call and reads back its code, message
 * and resolution.
 */
public final class Status extends SafeParcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(final Parcel parcel) {
            final int end = ParcelReader.readObjectHeader(parcel);
            int code = 0;
            String message = null;
            PendingIntent resolution = null;
            ConnectionOutcome connectionResult = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch (ParcelReader.fieldId(header)) {
                    case 1: code = ParcelReader.readInt(parcel, header); break;
                    case 2: message = ParcelReader.readString(parcel, header); break;
                    case 3: resolution = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR); break;
                    case 4: connectionResult = (ConnectionOutcome) ParcelReader.readParcelable(parcel, header, ConnectionOutcome.CREATOR); break;
                    default: ParcelReader.skip(parcel, header); break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new Status(code, message, resolution, connectionResult);
        }

        @Override
        public Status[] newArray(final int size) {
            return new Status[size];
        }
    };

    /** The status code; 0 is success, 19 a failed remote call. */
    public final int k;
    /** The message, or null. */
    public final String l;
    /** What the user can do to resolve the failure, or null. */
    public final PendingIntent m;
    /** The connection result behind the status, or null. */
    public final ConnectionOutcome connectionResult;

    public Status(final int code, final String message, final PendingIntent resolution,
            final ConnectionOutcome connectionResult) {
        this.k = code;
        this.l = message;
        this.m = resolution;
        this.connectionResult = connectionResult;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + k + ", resolution=" + m + ", message=" + l + "}";
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ArrayUtil.beginObject(parcel, 20293);
        ArrayUtil.writeHeader(parcel, 1, 4);
        parcel.writeInt(k);
        ArrayUtil.writeString(parcel, 2, l);
        ArrayUtil.writeParcelable(parcel, 3, m, flags);
        ArrayUtil.writeParcelable(parcel, 4, connectionResult, flags);
        ArrayUtil.finishObject(parcel, start);
    }
}
