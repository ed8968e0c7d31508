/*
 * ServiceConnection that turns binding events into messages on a GMS client's handler. On connect
 * it stores a broker proxy for the binder under serviceBrokerLock and posts message 7 with a
 * ConnectedCallback. A null binder instead posts message 5 or 4, depending on the client's connect
 * state. On disconnect it clears the broker and posts message 6. These callbacks do nothing beyond
 * that, so any further handling happens where the handler processes the messages.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class GmsServiceConnection implements ServiceConnection {
    public final BaseGmsClient client;
    public final int clientId;

    public GmsServiceConnection(BaseGmsClient client, int clientId) {
        this.client = client;
        this.clientId = clientId;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        BaseGmsClient client = this.client;
        if (binder == null) {
            byte state;
            // connectState is read under client.lock; the check below uses that snapshot after the
            // lock is released.
            synchronized (client.lock) {
                state = client.connectState;
            }
            if (state == 3) {
                client.serviceConnectFailed = true;
                Handler handler = client.handler;
                // Both null-binder messages carry disconnectCount as arg1 and 16 as arg2.
                handler.sendMessage(handler.obtainMessage(5, client.disconnectCount.get(), 16));
                return;
            }
            Handler handler = client.handler;
            handler.sendMessage(handler.obtainMessage(4, client.disconnectCount.get(), 16));
            return;
        }

        synchronized (client.serviceBrokerLock) {
            // An existing local interface is reused only if it is already a GmsServiceBrokerProxy;
            // otherwise the binder is wrapped in a new proxy.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            client.serviceBroker = (iface != null && iface instanceof GmsServiceBrokerProxy)
                    ? (GmsServiceBrokerProxy) iface
                    : new GmsServiceBrokerProxy(binder);
        }

        BaseGmsClient client1 = this.client;
        int id = clientId;
        ConnectedCallback callback = new ConnectedCallback(client1, 0, null);
        Handler handler = client1.handler;
        // Message 7 carries clientId as arg1, -1 as arg2 and the callback as obj.
        handler.sendMessage(handler.obtainMessage(7, id, -1, callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        BaseGmsClient client = this.client;
        synchronized (client.serviceBrokerLock) {
            // Cleared under the same serviceBrokerLock that guards the assignment in
            // onServiceConnected.
            client.serviceBroker = null;
        }
        BaseGmsClient client1 = this.client;
        int id = clientId;
        Handler handler = client1.handler;
        handler.sendMessage(handler.obtainMessage(6, id, 1));
    }
}
