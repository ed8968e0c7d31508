package unnamed;

import android.graphics.Bitmap;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class SwipeAnimator {
	public Bitmap bitmap;
	public int bitmapCenterY;
	public int bitmapCenterX;
	public boolean grabbed;
	public float progress;
	public SwipeListener listener;
	public final ControlPaints paints;
	public float pressAlpha;
	public float offsetX, offsetY;
	public final InterpolatedValue pressAnimation, returnAnimation;
	public float x, y;
	public float targetX, targetY;
	/** Half the side of the square around the handle that grabs it. */
	public float touchSize;
	/** The control's sizes, set when the control is laid out. */
	public ControlLayout layout;

	public SwipeAnimator(ControlPaints viewHost) {
		this.grabbed = false;
		this.paints = viewHost;
		this.returnAnimation = new InterpolatedValue(new DecelerateInterpolator());
		this.pressAnimation = new InterpolatedValue(new AccelerateDecelerateInterpolator());
	}

	/**
	 * Animates pressAlpha toward 1 when reversed, else toward 0. Returns false only when
	 * already at the target and the previous animation has finished.
	 */
	public final boolean animatePressed(boolean reversed) {
		float target = reversed ? 1.0f : 0.0f;
		float start = this.pressAlpha;
		if (start != target || !this.pressAnimation.finished) {
			InterpolatedValue animator = this.pressAnimation;
			// Returning to 0 takes 350 ms, going to 1 takes 250 ms.
			int duration = target == 0.0f ? 350 : 250;
			// Passes start and delta, not end; e.g. from 0.4 to 1 passes a delta of 0.6.
			animator.start(start, target - start, duration);
			return true;
		}
		return false;
	}

	/**
	 * Stores the gap between the current offset and the touch point, restarts the decelerate value
	 * from 1 down to 0 over 250 ms, and sends progress back to 0.
	 */
	public final void startDrag(float x, float y) {
		this.grabbed = false;
		this.offsetX = this.x - x;
		this.offsetY = this.y - y;
		this.returnAnimation.start(1.0f, -1.0f, 250);
		this.targetX = x;
		this.targetY = y;
		this.animatePressed(false);
	}

	/**
	 * Lets go of the handle and sends it to (x, y): it leaves from where it is, the offset
	 * shrinking to 0 over 250 ms, and the press highlight fades out.
	 */
	public final void moveTo(float x, float y) {
		this.grabbed = false;
		this.offsetX = this.x - x;
		this.offsetY = this.y - y;
		this.targetX = x;
		this.targetY = y;
		this.returnAnimation.start(1.0f, -1.0f, 250);
		this.animatePressed(false);
	}
}
