/*
 * Forwards the system animator duration scale to the owner's ThreadLocalChoreographer, whose frame
 * loop divides elapsed time by it.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {

    public final StateHolder owner;

    public DurationScaleListener(final StateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(final float timeScale) {
        ((ThreadLocalChoreographer)this.owner.holder).scale = timeScale;
    }
}
