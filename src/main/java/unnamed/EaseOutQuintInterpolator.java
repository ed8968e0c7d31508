/*
 * Maps animation progress through the curve 1 + (x − 1)^5, which rises fast and flattens near 1;
 * for x = 0.5 it returns 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator
{
	public final byte mode;

	public EaseOutQuintInterpolator( byte mode ) {this.mode = mode;}


	@Override public final float getInterpolation( float input )
	{
		return 1f +
			(input - 1f) * (input - 1f) * (input - 1f) * (input - 1f) * (input - 1f);
	}
}
