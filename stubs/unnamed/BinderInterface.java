package unnamed;

import android.os.IInterface;

/**
 * Stand-in for Google Play services: the binder interface of a Play services callback, as its
 * stubs implement it.
 */
public interface BinderInterface extends IInterface {
}
