/*
 * Animates a float from a start value by a given change over a duration, using the supplied
 * interpolator and the animation clock. start records the clock and the endpoints. Each later
 * update recomputes currentValue until the duration has passed, then snaps to the end value and
 * marks the animation finished.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.BaseInterpolator;

public final class InterpolatedValue {
    public float currentValue;
    public float delta;
    public float endValue;
    public float startValue;
    public final BaseInterpolator interpolator;
    public long startTimeMillis = 0;
    public int durationMillis = 0;
    public boolean finished = true;
    /**
     * Holds 1/duration so each update can multiply instead of divide; a zero duration gives
     * infinity, but update then takes the end branch at once.
     */
    public float reciprocalDuration;

    public InterpolatedValue(BaseInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public final boolean update() {
        if (this.finished) {
            return false;
        }
        // Example: after start(10, 20, 200), a call 50 ms later gives a fraction of 0.25, so
        // currentValue = interpolation(0.25) * 20 + 10, which is 15 for a linear curve.
        int animationTimeMillis = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTimeMillis);
        int duration = this.durationMillis;
        if (animationTimeMillis < duration) {
            this.currentValue = (this.interpolator.getInterpolation(animationTimeMillis * this.reciprocalDuration) * this.delta) + this.startValue;
            return true;
        }
        this.currentValue = this.endValue;
        this.finished = true;
        // The last step still returns true so the caller applies the end value once; calls after
        // that return false.
        return true;
    }

    public final void start(float start, float change, int duration) {
        this.finished = false;
        this.durationMillis = duration;
        this.startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        this.startValue = start;
        this.endValue = start + change;
        this.delta = change;
        this.reciprocalDuration = 1.0f / this.durationMillis;
    }
}
