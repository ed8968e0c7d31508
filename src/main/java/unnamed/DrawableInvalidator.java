package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

public final class DrawableInvalidator implements ValueAnimator.AnimatorUpdateListener {

    public final IndicatorDrawable drawable;
    public final IndicatorState indicator;

    public DrawableInvalidator(final IndicatorDrawable drawable, final IndicatorState indicator) {
        super();
        this.drawable = drawable;
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        // Invalidates only while animating, with a nonzero frame and a visible drawable; other
        // updates cause no redraw.
        if (indicator.isAnimating(true) && indicator.animationFrame != 0 && drawable.isVisible())
            drawable.invalidateSelf();
    }
}
