package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Fast-out, slow-in easing (cubic bezier 0.4, 0, 0.2, 1); inputs outside 0..1 are clamped.
 */
public final class EaseInterpolator implements Interpolator {
    public final PathInterpolator path = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) {
        return path.getInterpolation(Math.max(0f, Math.min(1f, input)));
    }
}
