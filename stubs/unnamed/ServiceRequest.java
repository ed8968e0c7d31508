package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Stand-in for Google Play services: the library's GetServiceRequest, what a client asks the
 * service broker for: the API's service id, the calling package, the extra arguments, the
 * lowest Play services version and the account accessor of a sign-in.
 */
public final class ServiceRequest extends SafeParcelable {
    public final int serviceId;
    public final String callingPackage;
    public final Bundle extras;
    public final int minApkVersion;
    public final IBinder accountAccessor;

    public ServiceRequest(final int serviceId, final String callingPackage, final Bundle extras,
            final int minApkVersion, final IBinder accountAccessor) {
        this.serviceId = serviceId;
        this.callingPackage = callingPackage;
        this.extras = extras;
        this.minApkVersion = minApkVersion;
        this.accountAccessor = accountAccessor;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ArrayUtil.beginObject(parcel, 20293);
        ArrayUtil.writeHeader(parcel, 1, 4);
        parcel.writeInt(6);
        ArrayUtil.writeHeader(parcel, 2, 4);
        parcel.writeInt(serviceId);
        ArrayUtil.writeHeader(parcel, 3, 4);
        parcel.writeInt(minApkVersion);
        ArrayUtil.writeString(parcel, 4, callingPackage);
        if (accountAccessor != null) {
            final int binderStart = ArrayUtil.beginHeader(parcel, 5);
            parcel.writeStrongBinder(accountAccessor);
            ArrayUtil.finishHeader(parcel, binderStart);
        }
        if (extras != null) {
            final int bundleStart = ArrayUtil.beginHeader(parcel, 7);
            parcel.writeBundle(extras);
            ArrayUtil.finishHeader(parcel, bundleStart);
        }
        ArrayUtil.finishObject(parcel, start);
    }
}
