/*
 * Adapts three kinds of target to the platform back-invoked callback, and uses a type byte to
 * choose which call to make on the target.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
    public final byte type;
    public final Object target;

    public BackCallback(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        byte type = this.type;
        Object target = this.target;
        // Types 0 and 1 cast the target to specific classes; any other value treats it as a
        // Runnable, so a target of the wrong class throws ClassCastException.
        switch (type) {
            case 0:
                ((androidx.appcompat.app.d) target).E();
                return;
            case 1:
                ((BackAction) target).invoke();
                return;
            default:
                ((Runnable) target).run();
                return;
        }
    }
}
