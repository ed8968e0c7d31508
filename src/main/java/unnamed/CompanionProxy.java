package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dortavan.dormi.ipc.SiblingGroupBean;

/**
 * Client side of {@link IDormiCompanion} for a binder in another process.
 */
public final class CompanionProxy implements IDormiCompanion {
    /** Transaction code of readSiblingGroup, the first call of the interface. */
    private static final int TRANSACTION_readSiblingGroup = IBinder.FIRST_CALL_TRANSACTION;

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** The reply holds the status, then 1 and the bean, or 0 for none. */
    @Override
    public SiblingGroupBean readSiblingGroup() throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(TRANSACTION_readSiblingGroup, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? SiblingGroupBean.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
