package unnamed;

import android.view.View;

/**
 * Redraw helpers for views.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Redraws the view, on the next animation frame when onAnimation is set. */
    public static void refresh(View view, boolean onAnimation) {
        if (onAnimation)
            view.postInvalidateOnAnimation();
        else
            view.invalidate();
    }
}
