package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of a snackbar's show animation (mode 0 slide, 1 fade): the snackbar is then shown, so the
 * manager starts its timeout.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final BottomSheetHelper owner;
    public final byte mode;

    public ViewAnimatorListener(BottomSheetHelper owner, byte mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.onViewShown();
    }
}
