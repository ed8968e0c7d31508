package unnamed;

import android.view.View;

/**
 * Sets a view's window insets listener in the app's insets form (BaseConfig).
 */
public final class InsetsHelper {

    /** The listener gets the view's insets wrapped, and its result goes back to the platform. */
    public static void setInsetsListener(View view, InsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, BaseConfig.wrap(insets, v)).toWindowInsets());
    }
}
