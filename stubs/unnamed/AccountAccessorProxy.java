package unnamed;

import android.os.IBinder;

/**
 * Stand-in for Google Play services: the proxy to a remote account accessor
 * ("com.google.android.gms.common.internal.IAccountAccessor"). The app only passes it on.
 */
public final class AccountAccessorProxy extends BinderBase implements AccountAccessor {
    public AccountAccessorProxy(final IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 0);
    }
}
