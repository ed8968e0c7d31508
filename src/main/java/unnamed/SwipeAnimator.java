package unnamed;

import android.graphics.Bitmap;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class SwipeAnimator {
	public Bitmap bitmap;
	public int bitmapHeight;
	public int bitmapWidth;
	public boolean dragging;
	public float progress;
	public SwipeListener listener;
	public final ControlPaints host;
	public float currentProgress;
	public float deltaX, deltaY;
	public final InterpolatedValue accelerateAnimator, decelerateAnimator;
	public float offsetX, offsetY;
	public float startX, startY;

	public SwipeAnimator(ControlPaints viewHost) {
		this.dragging = false;
		this.host = viewHost;
		this.decelerateAnimator = new InterpolatedValue(new DecelerateInterpolator());
		this.accelerateAnimator = new InterpolatedValue(new AccelerateDecelerateInterpolator());
	}

	/**
	 * Animates currentProgress toward 1 when reversed, else toward 0. Returns false only when
	 * already at the target and the previous animation has finished.
	 */
	public final boolean animateTo(boolean reversed) {
		float target = reversed ? 1.0f : 0.0f;
		float start = this.currentProgress;
		if (start != target || !this.accelerateAnimator.finished) {
			InterpolatedValue animator = this.accelerateAnimator;
			// Returning to 0 takes 350 ms, going to 1 takes 250 ms.
			int duration = target == 0.0f ? 350 : 250;
			// Passes start and delta, not end; e.g. from 0.4 to 1 passes a delta of 0.6.
			animator.animate(start, target - start, duration);
			return true;
		}
		return false;
	}

	/**
	 * Stores the gap between the current offset and the touch point, restarts the decelerate value
	 * from 1 down to 0 over 250 ms, and sends progress back to 0.
	 */
	public final void startDrag(float x, float y) {
		this.dragging = false;
		this.deltaX = this.offsetX - x;
		this.deltaY = this.offsetY - y;
		this.decelerateAnimator.animate(1.0f, -1.0f, 250);
		this.startX = x;
		this.startY = y;
		this.animateTo(false);
	}
}
