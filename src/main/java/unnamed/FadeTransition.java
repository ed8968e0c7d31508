package unnamed;

import android.graphics.drawable.TransitionDrawable;

/**
 * Fades a two-layer TransitionDrawable in or out, remembering which way it last went so a repeat
 * request does not restart it.
 */
public final class FadeTransition {
    public final TransitionDrawable drawable;
    public boolean shown;

    public FadeTransition(TransitionDrawable drawable) {
        this.drawable = drawable;
        this.shown = false;
    }

    /**
     * Shows the first layer (show true) or the second one, over duration milliseconds.
     */
    public final void fade(int duration, boolean show) {
        if (drawable == null || shown == show) {
            return;
        }
        shown = show;
        if (show) {
            drawable.startTransition(duration);
        } else {
            drawable.reverseTransition(duration);
        }
    }
}
