package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

/**
 * Connection to a sibling app's companion service. The binder is stored when the service
 * connects, and the latch opened so a waiting thread can go on.
 */
public final class CompanionConnection implements ServiceConnection {
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile IBinder binder;

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        binder = service;
        latch.countDown();
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        binder = null;
    }
}
