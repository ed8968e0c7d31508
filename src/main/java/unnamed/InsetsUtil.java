/*
 * Runs the view's system-window inset computation on the given rect. The insets the view consumes
 * go into out, and relInsets is replaced with the insets left to propagate.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsUtil {

	public static void computeInsets(final View view, final Rect relInsets, Rect out) {

		final WindowInsets insets = view.computeSystemWindowInsets(
				new WindowInsets.Builder().setSystemWindowInsets(Insets.of(relInsets)).build(),
				out
		);
		final Insets outInsets = insets.getSystemWindowInsets();
		relInsets.set(outInsets.left, outInsets.top, outInsets.right, outInsets.bottom);
	}
}
