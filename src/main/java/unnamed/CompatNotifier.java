/*
 * Posts notifications through the system NotificationManager, or routes them to a side-channel
 * object when the extras set the boolean android.support.useSideChannel. That object is created
 * lazily under a static lock and shared by every instance. A routed notification is also cancelled
 * in the system manager under the same id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import java.util.HashSet;

public final class CompatNotifier {

    public static final Object enabledListenersLock = new Object();

    public final NotificationManager notificationManager;
    public static HashSet enabledListenerPackages = new HashSet<>();
    public static String lastPackage;
    public final Context context;

    public CompatNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Posts a notification, or hands it to the side channel when its extras ask for that.
     */
    public final void notify(int id, Notification notification) {
        final BaseBundle extras = notification.extras;
        // A null extras bundle counts as the flag being off, so the notification is posted
        // normally.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotificationEntry entry = new NotificationEntry(context.getPackageName(), id, notification);
            // The static lock ensures that only one ri0 is built, even when several threads notify
            // at the same time.
            synchronized (sideChannelLock) {
                if (sideChannelManager == null) {
                    sideChannelManager = new ri0(context.getApplicationContext());
                }
                // The entry is sent as message code 0 through field b.
                sideChannelManager.b.obtainMessage(0, entry).sendToTarget();
            }
            // Cancels anything already shown under this id with a null tag, so the notification is
            // left only to the side channel.
            notificationManager.cancel(null, id);
        } else {
            notificationManager.notify(null, id, notification);
        }
    }

    public final static Object sideChannelLock= new Object();

    public static ri0 sideChannelManager;
}
