/*
 * Drives an endlessly repeating 0-to-1 animation of its own "animationFraction" property and lays
 * out the ItemGeometry entries it owns from an IndicatorSpec. ensureAnimator creates the animator
 * lazily for onStart and onDestroy, which also reapply the spec. onRegister cancels the animator
 * if one exists.
 */
package unnamed;

import android.animation.ObjectAnimator;

import java.util.ArrayList;

public final class FractionAnimator extends ComponentBinder2 {
    public static final TypedProperty FRACTION_PROPERTY = new TypedProperty(Float.class, "animationFraction", (byte) 1);
    public ObjectAnimator animator;
    public final EaseInterpolator cache;
    public boolean dirty;
    public float progress;
    public final IndicatorSpec spec;
    public int state = 1;

    public FractionAnimator(IndicatorSpec indicatorSpec) {
        super(3);
        this.spec = indicatorSpec;
        this.cache = new EaseInterpolator();
    }

    @Override
    public final void onRegister() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    // Lazily creates the endlessly repeating 0..1 fraction animator.
    public final void ensureAnimator() {
        if (this.animator == null) {
            // Duration is durationScale times 333 ms, truncated, so a scale of 1.5 gives 499 ms. A
            // null interpolator makes the animator interpolate linearly, and a repeat count of -1
            // repeats it without end.
            this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0.0f, 1.0f).setDuration((long) (this.spec.durationScale * 333.0f));
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new MultiAnimatorListener(this, (byte) 3));
        }
    }

    public final void applySpec() {
        this.dirty = true;
        this.state = 1;
        // this.owner must be an ArrayList of ItemGeometry and spec.values must be non-empty. rows
        // uses integer division, so a size of 7 gives 3 rows.
        int size = ((ArrayList) this.owner).size();
        for (int i = 0; i < size; i++) {
            ((ItemGeometry) ((ArrayList) this.owner).get(i)).columns = this.spec.values[0];
            ItemGeometry itemGeometry = (ItemGeometry) ((ArrayList) this.owner).get(i);
            IndicatorSpec indicatorSpec = this.spec;
            itemGeometry.rows = indicatorSpec.size / 2;
        }
    }

    @Override
    public final void onDestroy() {
        // Unlike onStart, this also starts the animator once the layout has been reapplied.
        ensureAnimator();
        applySpec();
        this.animator.start();
    }

    @Override
    public final void onStart() {
        ensureAnimator();
        // Resets the duration because the animator may have been built under an earlier
        // durationScale.
        this.animator.setDuration((long) (this.spec.durationScale * 333.0f));
        applySpec();
    }
}
