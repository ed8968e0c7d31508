package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * End listener of a snackbar's hide animation: when it ends the snackbar is hidden with the
 * dismiss event. Mode 1 (slide out) also fades the message and action out as the slide starts.
 */
public final class SnackAnimatorListener extends AnimatorListenerAdapter {
    public final BottomSheetHelper snackbar;
    public final int event;
    public final byte mode;

    public SnackAnimatorListener(BottomSheetHelper snackbar, int event, byte mode) {
        this.snackbar = snackbar;
        this.event = event;
        this.mode = mode;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (mode != 1) {
            return;
        }
        SnackbarContentLayout content = snackbar.contentLayout;
        long fadeMillis = snackbar.contentFadeDuration;
        content.k.setAlpha(1.0f);
        content.k.animate().alpha(0.0f).setDuration(fadeMillis).setInterpolator(content.n).setStartDelay(0L).start();
        if (content.l.getVisibility() == View.VISIBLE) {
            content.l.setAlpha(1.0f);
            content.l.animate().alpha(0.0f).setDuration(fadeMillis).setInterpolator(content.n).setStartDelay(0L).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snackbar.hideView(event);
    }
}
