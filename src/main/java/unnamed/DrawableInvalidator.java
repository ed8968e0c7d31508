package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

public final class DrawableInvalidator implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressDrawable drawable;
    public final ProgressSpec indicator;

    public DrawableInvalidator(final ProgressDrawable drawable, final ProgressSpec indicator) {
        super();
        this.drawable = drawable;
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        // Invalidates only while animating, with a nonzero frame and a visible drawable; other
        // updates cause no redraw.
        if (indicator.checkState(true) && indicator.waveSpeed != 0 && drawable.isVisible())
            drawable.invalidateSelf();
    }
}
