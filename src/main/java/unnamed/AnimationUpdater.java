package unnamed;

import android.animation.ValueAnimator;

/**
 * Update listener of a snackbar's hide animation. Mode 0 (fade out) sets the animated float as
 * the view's alpha; mode 3 (slide out) sets the animated int as its translation down.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetHelper snackbar;
    public final byte mode;

    public AnimationUpdater(BottomSheetHelper snackbar, byte mode) {
        this.snackbar = snackbar;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0:
                snackbar.view.setAlpha((Float) animator.getAnimatedValue());
                return;
            default:
                snackbar.view.setTranslationY((Integer) animator.getAnimatedValue());
                return;
        }
    }
}
