package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

/**
 * Gets the platform back dispatcher of an activity (API 33).
 */
public final class BackInvokeCompat {
    public static final BackInvokeCompat instance = new BackInvokeCompat();

    public final OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
