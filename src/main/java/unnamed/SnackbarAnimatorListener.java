/*
 * Animation listener for a BottomSheetHelper whose type code selects what happens when an
 * animation starts. Every listener calls onViewShown when its animation ends, whatever its type.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final byte animationType;
    public final BottomSheetHelper snackbar;

    public SnackbarAnimatorListener(BottomSheetHelper snackbar, byte animationType) {
        super();
        this.animationType = animationType;
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte type = animationType;
        BottomSheetHelper target = snackbar;
        switch(type) {
        default:
            target.onViewShown();
            return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Only type 0 does custom start work; every other code falls through to the superclass.
        switch(animationType) {
        default:
            super.onAnimationStart(animator);
            return;
        case 0:
            // Fade the content in towards the end of the slide-in
            BottomSheetHelper target = snackbar;
            SnackbarContentLayout content = target.contentLayout;
            int duration = target.animationDuration;
            int fadeDuration = target.contentFadeDuration;
            content.k.setAlpha(0.0F);
            long fadeMillis = (long)fadeDuration;
            // The start delay is duration minus fadeDuration, so the fade finishes together with
            // the main animation; for 250 and 180 it waits 70 before fading in.
            content.k.animate().alpha(1.0F).setDuration(fadeMillis).setInterpolator(content.n).setStartDelay((long)(duration - fadeDuration)).start();
            // l is faded in only when it is visible; a hidden one is left untouched.
            if (content.l.getVisibility() == View.VISIBLE) {
                content.l.setAlpha(0.0F);
                content.l.animate().alpha(1.0F).setDuration(fadeMillis).setInterpolator(content.n).setStartDelay((long)(duration - fadeDuration)).start();
                return;
            }
        }
    }
}
