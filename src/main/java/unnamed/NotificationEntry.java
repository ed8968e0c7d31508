package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One notification on its way to a side-channel service (see {@link ri0}).
 */
public final class NotificationEntry {
    public final String packageName;
    public final int id;
    public final String tag;
    public final Notification notification;

    public NotificationEntry(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.tag = null;
        this.notification = notification;
    }

    /**
     * Calls notify(packageName, id, tag, notification) of the remote INotificationSideChannel
     * (a one-way call, transaction 1).
     */
    public final void send(IBinder service) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.v4.app.INotificationSideChannel");
            data.writeString(packageName);
            data.writeInt(id);
            data.writeString(tag);
            data.writeInt(1);
            notification.writeToParcel(data, 0);
            service.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final String toString() {
        return "NotifyTask[packageName:" + packageName + ", id:" + id + ", tag:" + tag + "]";
    }
}
