/*
 * Layout params that carry per-child flags and gravity values. Every constructor only passes its
 * arguments to BaseLayoutParams, so the extra fields start as false or 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SlidingLayoutParams extends BaseLayoutParams {
	public boolean animated;
	public int gravityX;
	public int gravityY;

	public boolean hidden;

	public boolean visible;

	public boolean pinned;

	public SlidingLayoutParams(int width, int height) {
		super(width, height);
	}

	public SlidingLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);

	}

	public SlidingLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

}
