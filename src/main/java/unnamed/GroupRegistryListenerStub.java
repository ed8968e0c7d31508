package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dortavan.dormi.ipc.SiblingGroupView;

/**
 * Client side of a sibling app's {@code com.dortavan.dormi.ipc.IGroupRegistryListener}: tells it
 * that a sibling group was added or removed. Calls are one-way, so a slow listener does not hold
 * up the broadcast.
 */
public final class GroupRegistryListenerStub implements IInterface {
    public static final String DESCRIPTOR = "com.dortavan.dormi.ipc.IGroupRegistryListener";
    public static final int TRANSACTION_added = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_removed = IBinder.FIRST_CALL_TRANSACTION + 1;

    /** The listener's binder. */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A sibling group was registered; a null view is sent as absent. */
    public void added(final SiblingGroupView view) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (view != null) {
                data.writeInt(1);
                view.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(TRANSACTION_added, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /** The sibling group with the digest was removed. */
    public void removed(final byte[] hash) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeByteArray(hash);
            remote.transact(TRANSACTION_removed, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
