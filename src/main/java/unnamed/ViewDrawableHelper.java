package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Callback of an animated drawable: told when its animation starts and ends. Both do nothing
 * unless overridden.
 */
public abstract class ViewDrawableHelper {

    public void onAnimationStart(Drawable drawable) {
    }

    public void onAnimationEnd(Drawable drawable) {
    }
}
