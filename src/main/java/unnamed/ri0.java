package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Side channel of CompatNotifier: hands notifications to the side-channel services
 * ("android.support.BIND_NOTIFICATION_SIDE_CHANNEL") of the packages that are enabled notification
 * listeners. All work runs on its own thread through {@link #b}: message 0 carries a
 * NotificationEntry, 1 a connected service, 2 a disconnected one.
 */
public final class ri0 implements Handler.Callback, ServiceConnection {

    /** A bound side-channel service and the entries waiting for it. */
    public static final class ListenerRecord {
        public final ComponentName componentName;
        public boolean bound;
        public IBinder service;
        public final ArrayDeque<NotificationEntry> queue = new ArrayDeque<>();

        public ListenerRecord(ComponentName componentName) {
            this.componentName = componentName;
        }
    }

    public final Context context;
    public final Handler b;
    public final HashMap<ComponentName, ListenerRecord> records = new HashMap<>();

    public ri0(Context context) {
        this.context = context;
        final HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        thread.start();
        this.b = new Handler(thread.getLooper(), this);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                final NotificationEntry entry = (NotificationEntry) msg.obj;
                updateListenerMap();
                for (ListenerRecord record : records.values()) {
                    record.queue.add(entry);
                    processQueue(record);
                }
                return true;
            }
            case 1: {
                final Object[] connected = (Object[]) msg.obj;
                final ListenerRecord record = records.get((ComponentName) connected[0]);
                if (record != null) {
                    record.service = (IBinder) connected[1];
                    processQueue(record);
                }
                return true;
            }
            case 2: {
                final ListenerRecord record = records.get((ComponentName) msg.obj);
                if (record != null) {
                    unbind(record);
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        b.obtainMessage(1, new Object[] {name, service}).sendToTarget();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        b.obtainMessage(2, name).sendToTarget();
    }

    /**
     * Reads the enabled notification listeners (cached in CompatNotifier while the setting is
     * unchanged) and keeps one record per side-channel service among them.
     */
    public final void updateListenerMap() {
        final String setting = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        final HashSet<String> packages;
        synchronized (CompatNotifier.enabledListenersLock) {
            if (setting != null && !setting.equals(CompatNotifier.lastPackage)) {
                final HashSet<String> parsed = new HashSet<>();
                for (String flat : setting.split(":", -1)) {
                    final ComponentName component = ComponentName.unflattenFromString(flat);
                    if (component != null) {
                        parsed.add(component.getPackageName());
                    }
                }
                CompatNotifier.enabledListenerPackages = parsed;
                CompatNotifier.lastPackage = setting;
            }
            packages = CompatNotifier.enabledListenerPackages;
        }
        final HashSet<ComponentName> components = new HashSet<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(
                new Intent("android.support.BIND_NOTIFICATION_SIDE_CHANNEL"), 0)) {
            if (packages.contains(info.serviceInfo.packageName)) {
                components.add(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
            }
        }
        for (ComponentName component : components) {
            if (!records.containsKey(component)) {
                records.put(component, new ListenerRecord(component));
            }
        }
        final Iterator<Map.Entry<ComponentName, ListenerRecord>> it = records.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<ComponentName, ListenerRecord> entry = it.next();
            if (!components.contains(entry.getKey())) {
                unbind(entry.getValue());
                it.remove();
            }
        }
    }

    /** Binds the service if needed and sends it the waiting entries while it answers. */
    public final void processQueue(ListenerRecord record) {
        if (record.queue.isEmpty()) {
            return;
        }
        if (!record.bound) {
            record.bound = context.bindService(
                    new Intent("android.support.BIND_NOTIFICATION_SIDE_CHANNEL").setComponent(record.componentName),
                    this, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
            if (!record.bound) {
                // The service cannot be reached; what waits for it is dropped.
                record.queue.clear();
            }
            return;
        }
        if (record.service == null) {
            return;
        }
        while (!record.queue.isEmpty()) {
            try {
                record.queue.peek().send(record.service);
                record.queue.remove();
            } catch (RemoteException e) {
                // The service died; the entries wait for it to connect again.
                return;
            }
        }
    }

    public final void unbind(ListenerRecord record) {
        if (record.bound) {
            context.unbindService(this);
            record.bound = false;
        }
        record.service = null;
    }
}
