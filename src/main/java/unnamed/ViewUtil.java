package unnamed;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtil {

    /** Asks for the window insets to be dispatched to the view again. */
    public static void requestApply(View view) {
        view.requestApplyInsets();
    }
}
