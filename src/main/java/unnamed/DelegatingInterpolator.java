/*
 * Interpolator that forwards each call to whatever interpolator the AnimationHolder holds at that
 * moment, so swapping it changes later results.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class DelegatingInterpolator implements Interpolator {

    public final AnimationHolder animationHolder;

    public DelegatingInterpolator(final AnimationHolder animationHolder) {
        this.animationHolder = animationHolder;
    }

    @Override
    public final float getInterpolation(final float input) {
        return animationHolder.interpolator.getInterpolation(input);
    }
}
