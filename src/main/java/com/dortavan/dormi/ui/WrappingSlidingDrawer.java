/*
 * Sizes a SlidingDrawer to wrap its handle and content rather than fill the parent, and slides it
 * in or out when its visibility changes. readAttributes runs in both constructors: it reads the
 * android orientation and topOffset attributes and loads both animations. onMeasure then uses the
 * orientation to decide which axis holds the handle, the topOffset and the content.
 */
package com.dortavan.dormi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SlidingDrawer;

import com.dortavan.dormi.R;

/**
 * Customized {@link SlidingDrawer} which obtains and uses animation objects from {@link AnimationUtils}.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

	private boolean vertical;
	private int topOffset;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;

	public WrappingSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// Orientation is read as a raw int from the android namespace; when the attribute is
		// absent, the default is 1, which counts as vertical.
		String ns = "http://schemas.android.com/apk/res/android";
		int orientation = attrs.getAttributeIntValue(ns, "orientation", 1);

		// topOffset is read through a styled TypedArray so dimension units are converted to
		// pixels; it defaults to 0 when unset.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.topOffset });
		topOffset = a.getDimensionPixelSize(0, 0);
		a.recycle();

		// 1 is the vertical orientation
		vertical = orientation == 1;

		slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.axis_slide_in_bottom);
		slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.axis_slide_out_bottom);

		// The slide-in animation is attached at construction, so it is the view's animation before
		// any visibility change.
		setAnimation(slideInAnimation);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Both INVISIBLE and GONE trigger the slide-out; each animation is restarted before being
		// attached.
		if (visibility != View.VISIBLE) {
			slideOutAnimation.startNow();
			setAnimation(slideOutAnimation);
		} else {
			slideInAnimation.startNow();
			setAnimation(slideInAnimation);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// Wrapping needs a size limit on both axes, so an UNSPECIFIED spec is rejected just as in
		// the base drawer.
		if ((widthSpecMode == MeasureSpec.UNSPECIFIED) || (heightSpecMode == MeasureSpec.UNSPECIFIED)) {
			throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");
		}

		final View handle = getHandle();

		final View content = getContent();

		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		int width = 0;
		int height = 0;
		if (vertical) {
			// The content gets whatever height the handle and topOffset leave: a spec of 800 with
			// a 60 px handle and 20 px offset allows 720, and the total height is 80 plus the
			// content's measured height.
			content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSpecSize - handle.getMeasuredHeight() - topOffset, heightSpecMode));
			height = (handle.getMeasuredHeight() + topOffset) + content.getMeasuredHeight();
			width = content.getMeasuredWidth();

			// The width is the wider of content and handle, so a handle wider than the content is
			// never clipped.
			if (handle.getMeasuredWidth() > width) {
				width = handle.getMeasuredWidth();
			}

		} else {
			// For horizontal drawers the same budgeting runs along the width, with the handle and
			// topOffset taken from the spec width.
			int maxWidth = widthSpecSize - handle.getMeasuredWidth() - topOffset;
			getContent().measure(MeasureSpec.makeMeasureSpec(maxWidth, widthSpecMode), heightMeasureSpec);

			int contentPeek = handle.getMeasuredWidth() + topOffset;
			width = contentPeek + content.getMeasuredWidth();
			height = content.getMeasuredHeight();

			if (handle.getMeasuredHeight() > height) {
				height = handle.getMeasuredHeight();
			}
		}

		// The measured size is the wrapped size rather than the spec size, so the drawer takes
		// only the space its children need.
		setMeasuredDimension(width, height);

	}
}
