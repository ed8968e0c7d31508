/*
 * Abstract Binder base implementing BinderInterface, exposing a static version constant of zero.
 */
package unnamed;

import android.os.Binder;

public abstract class BaseBinderStub extends Binder implements BinderInterface {
    public static final int stubVersion;

    static {
        stubVersion = 0;
    }
}
