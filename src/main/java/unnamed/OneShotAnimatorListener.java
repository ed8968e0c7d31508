/*
 * Abstract animator listener that calls onAnimationFinished when an animation ends without having
 * been cancelled.
 */
package unnamed;

import android.animation.Animator;

/**
 * One-shot animator listener
 */
public abstract class OneShotAnimatorListener implements Animator.AnimatorListener {
    public boolean cancelled;

    @Override public final void onAnimationStart(final Animator animator) {
        cancelled = false;
    }

    @Override public final void onAnimationEnd(final Animator animator) {
        if (!cancelled) {
            onAnimationFinished();
        }
        // Clearing the flag here lets the same listener serve the next run. Start and repeat also
        // clear it, so only a cancel just before the end suppresses the call.
        cancelled = false;
    }

    public abstract void onAnimationFinished();

    @Override public final void onAnimationCancel(final Animator animator) {
        cancelled = true;
    }

    @Override public final void onAnimationRepeat(final Animator animator) {
        cancelled = false;
    }
}
