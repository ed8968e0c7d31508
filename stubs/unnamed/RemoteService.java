package unnamed;

import android.os.IInterface;

/**
 * Stand-in for Google Play services: the binder interface of a remote Play services service, as
 * its proxies implement it.
 */
public interface RemoteService extends IInterface {
}
