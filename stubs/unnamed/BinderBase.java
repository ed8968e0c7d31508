package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Google Play services: the base of the library's proxies to a remote binder; it
 * keeps the binder and the interface descriptor that calls are written with.
 */
public abstract class BinderBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final byte kind;

    public BinderBase(final IBinder remote, final String descriptor, final byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
