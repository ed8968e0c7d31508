package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services: the library's plain Handler on a given looper, the base of
 * its handlers.
 */
public class Handler2 extends Handler {
    public Handler2(final Looper looper) {
        super(looper);
    }

    /** The same; the byte only marks the constructor of the subclasses. */
    public Handler2(final Looper looper, final byte unused) {
        super(looper);
    }
}
