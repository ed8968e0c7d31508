package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dortavan.dormi.video.VideoDisplay;

/**
 * Animator listener of a progress indicator (owner TrimAnimationState) or of the video display:
 * kind 0 on a View hides it once its fade-out ends, kind 1 on a VideoDisplay ends its layout
 * transition.
 */
public final class AnimationCallback extends AnimatorListenerAdapter {

    public final Object owner;
    public final byte kind;
    /** The running animation was cancelled: its end does not finish the transition. */
    public boolean cancelled;

    public AnimationCallback(Object owner, byte anInt) {
        this.kind = anInt;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    /**
     * Ends the video display's transition: the layout settles in its target mode and the video
     * texture may take the layout of that mode.
     */
    public final void finish() {
        final VideoDisplay display = (VideoDisplay) owner;
        display.transitionSet = null;
        display.transitionEndTime = 0;
        display.currentMode = display.currentMode.settledMode;
        display.transitionPending = true;
        display.updateLayout();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!(owner instanceof TrimAnimationState)) {
            super.onAnimationEnd(animator);
            if (kind == 1) {
                if (!cancelled) {
                    finish();
                }
            } else if (!cancelled) {
                ((View) owner).setVisibility(View.INVISIBLE);
            }
            return;
        }
        final TrimAnimationState owner = (TrimAnimationState) this.owner;
        switch (kind) {
            case 1:
                super.onAnimationEnd(animator);
                owner.finishCycle();
                if (owner.helper != null) {
                    owner.helper.onAnimationEnd((ProgressDrawable2) owner.drawable);
                }
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (!(this.owner instanceof TrimAnimationState)) {
            return;
        }
        final TrimAnimationState owner = (TrimAnimationState) this.owner;
        switch (kind) {
            case 0:
                super.onAnimationRepeat(animator);
                owner.state = (owner.state + 1) % owner.spec.colors.length;
                owner.dirty = true;
                break;
            default:
                super.onAnimationRepeat(animator);
                break;
        }
    }
}
