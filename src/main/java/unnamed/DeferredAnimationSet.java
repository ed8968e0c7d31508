/*
 * Wraps the animation of a child being removed and ends the parent's view transition for that
 * child once the animation is over or is no longer being drawn. Each getTransformation call marks
 * a frame as pending. run, first posted by the constructor, reposts itself while frames keep
 * coming and ends the transition when a post finds no new frame. Once the wrapped animation
 * completes, started is set and run is queued before the next draw. From then on getTransformation
 * reports active until run sets finished.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DeferredAnimationSet extends AnimationSet implements Runnable {
	public boolean started;
	public boolean finished, pending;
	public final ViewGroup parent;
	public final View child;

	@Override
	public final boolean getTransformation(long currentTime, Transformation transformation, float scale) {
		this.pending = true;
		if (this.started) {
			boolean active = !this.finished;
			return active;
		}
		if (!super.getTransformation(currentTime, transformation, scale)) {
			this.started = true;
			OnPreDrawOnce.runWhenPreDraw(this.parent, this);
		}
		return true;
	}

	public DeferredAnimationSet(Animation animation, ViewGroup viewGroup, View view) {
		super(false);
		this.pending = true;
		this.parent = viewGroup;
		this.child = view;
		this.addAnimation(animation);
		viewGroup.post((Runnable) this);
	}

	@Override
	public final boolean getTransformation(long currentTime, Transformation transformation) {
		this.pending = true;
		if (this.started) {
			boolean active = !this.finished;
			return active;
		}
		if (!super.getTransformation(currentTime, transformation)) {
			this.started = true;
			OnPreDrawOnce.runWhenPreDraw(this.parent, this);
		}
		return true;
	}

	@Override
	public final void run() {
		// Example: a child that stops being drawn leaves pending false after one repost, so the
		// next run ends its transition.
		if (this.started || !this.pending) {
			this.parent.endViewTransition(this.child);
			this.finished = true;
			return;
		}
		this.pending = false;
		this.parent.post((Runnable) this);
	}
}
