/*
 * Adapts Animatable2 drawable callbacks to one of two targets chosen by kind. Kind 0 forwards
 * start and end to a ViewDrawableHelper. Any other kind treats target as a PulseAnimation and
 * reschedules its restart after each end.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final byte kind;
    public final Object target;

    public AnimationCallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        switch (this.kind) {
            case 0:
                ((ViewDrawableHelper) this.target).onAnimationStart(drawable);
                return;
            default:
                super.onAnimationStart(drawable);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        switch (this.kind) {
            case 0:
                ((ViewDrawableHelper) this.target).onAnimationEnd(drawable);
                return;
            default:
                // At the end of each pulse run, restartTask is posted five seconds later, but only
                // while the animation still reports running, so stopping it ends the loop.
                PulseAnimation pulseAnimation = (PulseAnimation) this.target;
                if (pulseAnimation.isRunning()) {
                    pulseAnimation.handler.postDelayed(pulseAnimation.restartTask, 5000);
                    return;
                }
                return;
        }
    }
}
