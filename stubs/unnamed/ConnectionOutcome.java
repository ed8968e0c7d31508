package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Stand-in for Google Play services: the result of connecting to a Play services API
 * (ConnectionResult). Play services cannot be had in this build, so no connection is made and the
 * app meets these only as failures its stand-ins report; the class keeps the code, the
 * resolution and the message, and parcels them in the safe-parcel layout of the library.
 */
public final class ConnectionOutcome extends SafeParcelable {
    /** The connection succeeded. */
    public static final ConnectionOutcome SUCCESS = new ConnectionOutcome(0, null, null);
    public static final Parcelable.Creator<ConnectionOutcome> CREATOR = new Parcelable.Creator<ConnectionOutcome>() {
        @Override
        public ConnectionOutcome createFromParcel(final Parcel parcel) {
            final int end = ParcelReader.readObjectHeader(parcel);
            int statusCode = 0;
            PendingIntent resolution = null;
            String message = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch (ParcelReader.fieldId(header)) {
                    case 2: statusCode = ParcelReader.readInt(parcel, header); break;
                    case 3: resolution = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR); break;
                    case 4: message = ParcelReader.readString(parcel, header); break;
                    default: ParcelReader.skip(parcel, header); break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new ConnectionOutcome(statusCode, resolution, message);
        }

        @Override
        public ConnectionOutcome[] newArray(final int size) {
            return new ConnectionOutcome[size];
        }
    };

    /** 0 on success; otherwise the Play services error code (e.g. 1 SERVICE_MISSING). */
    public final int statusCode;
    /** What the user can do to resolve the error, if anything. */
    public final PendingIntent resolution;
    public final String message;

    public ConnectionOutcome(final int statusCode, final PendingIntent resolution, final String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConnectionOutcome)) {
            return false;
        }
        final ConnectionOutcome other = (ConnectionOutcome) obj;
        return statusCode == other.statusCode && Objects.equals(resolution, other.resolution)
                && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(statusCode, resolution, message);
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + ", resolution=" + resolution
                + ", message=" + message + "}";
    }

    /** Field 1 is the version (1), then the code, the resolution and the message. */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ArrayUtil.beginObject(parcel, 20293);
        ArrayUtil.writeHeader(parcel, 1, 4);
        parcel.writeInt(1);
        ArrayUtil.writeHeader(parcel, 2, 4);
        parcel.writeInt(statusCode);
        ArrayUtil.writeParcelable(parcel, 3, resolution, flags);
        ArrayUtil.writeString(parcel, 4, message);
        ArrayUtil.finishObject(parcel, start);
    }
}
