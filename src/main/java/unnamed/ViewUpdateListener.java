package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Step of a snackbar's show animation: mode 0 sets the alpha, 1 the scale, 2 the vertical
 * offset of the snackbar view to the animated value.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetHelper owner;
    public final byte mode;

    public ViewUpdateListener(BottomSheetHelper owner, byte mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View view = owner.view;
        switch (mode) {
            case 0:
                view.setAlpha((Float) animation.getAnimatedValue());
                break;
            case 1: {
                float scale = (Float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
                break;
            }
            default:
                view.setTranslationY((Integer) animation.getAnimatedValue());
                break;
        }
    }
}
