package unnamed;

import android.widget.EdgeEffect;

/**
 * This class serves as a helper for the {@link EdgeEffect}
 * class.
 */
public abstract class EdgeEffectHelper {

    /**
     * Calls {@link EdgeEffect#onPull(float, float)}.
     *
     * @param edgeEffect        the {@link EdgeEffect} instance.
     * @param deltaDistance     the amount of pull distance.
     * @param displacement      the displacement from the starting side of the effect.
     */
    public static void pull(final EdgeEffect edgeEffect,
                     final float deltaDistance, final float displacement) {
        {
            // The two-argument onPull exists from API level 21 on; displacement is given as a
            // fraction from 0 to 1 across the effect.
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }
}
