package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Animatable2;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;

/**
 * Indeterminate animation of a linear bar with two disjoint segments: over one 1800 ms cycle
 * each segment's head and tail run along the bar with their own delay, duration and easing, and
 * each new cycle takes the next indicator color.
 */
public final class TrimAnimationState {
    /** Delay and duration (ms) of the moves of line 1 head, line 1 tail, line 2 head, line 2 tail. */
    public static final int[] offsets = {1267, 1000, 333, 0};
    public static final int[] durations = {533, 567, 850, 750};

    public static final TypedProperty FRACTION_PROPERTY = new TypedProperty(Float.class, "animationFraction", (byte) 2);

    public final IndicatorSpec spec;
    /** The two segments; positionX and positionY are their start and end fractions. */
    public final ArrayList segments = new ArrayList();
    public final Interpolator[] interpolators = {
            new PathInterpolator(0.2f, 0.0f, 0.8f, 1.0f),
            new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f),
            new PathInterpolator(0.0f, 0.0f, 0.65f, 1.0f),
            new PathInterpolator(0.1f, 0.0f, 0.45f, 1.0f)};
    /** The ProgressDrawable2 redrawn on each step. */
    public Object drawable;
    /** Told when the animation has completed its last cycle. */
    public Animatable2.AnimationCallback helper;
    /** Animation fraction of the cycle, 0..1. */
    public float progress;
    /** Index of the current indicator color. */
    public int state;
    /** Set when the segments must take the current color. */
    public boolean dirty;
    private ObjectAnimator animator;

    public TrimAnimationState(IndicatorSpec spec) {
        this.spec = spec;
        segments.add(new ItemGeometry());
        segments.add(new ItemGeometry());
    }

    /** Starts the endless cycles from color 0. */
    public final void start() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0.0f, 1.0f);
            animator.setRepeatCount(-1);
            animator.setInterpolator(null);
            animator.addListener(new AnimationCallback(this, (byte) 0));
        }
        animator.setDuration((long) (1800L * spec.durationScale));
        state = 0;
        dirty = true;
        animator.start();
    }

    /** Stops the cycles at once, leaving the segments where they are. */
    public final void finishCycle() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
