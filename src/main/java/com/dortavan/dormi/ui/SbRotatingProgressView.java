/*
 * Draws an endless spinner: an arc that grows from 20 to 270 degrees and shrinks back, each phase
 * taking 650 ms with ease-in-out cubic timing. Meanwhile the whole arc turns at 0.18 degrees per
 * ms. onDraw advances the animation from the drawing time and posts another invalidate each frame
 * while visible. setVisibleState restarts the cycle whenever the view becomes visible.
 */
package com.dortavan.dormi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.AnimationState;
import unnamed.AttributeIds2;
import unnamed.ProtoUtil;

public class SbRotatingProgressView extends View {

	public final AnimationState arcAnimator = new AnimationState();

	public final RectF arcBounds = new RectF();
	public final int padding;
	public int strokeColor;
	public int strokeWidth;
	public Paint arcPaint;
	public float rotation;

	private final static int 
		ROTATOR_FROM0_TO270 = 0x01,
		ROTATOR_FROM270_TO0 = 0x02;

	public int animState;
	public long lastFrameTime;
	public boolean visible;

	public SbRotatingProgressView(final Context context) {
		this(context, null);
	}

	public SbRotatingProgressView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SbRotatingProgressView(final Context context, final AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Padding and default stroke width are fixed in dp and rounded to whole pixels.
		padding = dpToPx(context, 2);

		strokeColor = 0xFF008CBB;
		strokeWidth = dpToPx(context, 4);
		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds2.SbRotatingProgressView);
			try {
				// Only attributes present in the layout are visited; missing ones keep the
				// defaults above.
				for (int i = 0; i < a.getIndexCount(); ++i) {
					final int attr = a.getIndex(i);
					if (attr == AttributeIds2.SbRotatingProgressView_stroke_color) {
						strokeColor = a.getColor(attr, 0xFF008CBB);
					} else if (attr == AttributeIds2.SbRotatingProgressView_stroke_width) {
						strokeWidth = (int) (a.getDimension(attr, dpToPx(context, 4)) + .5f);
					}
				}
			} finally {
				a.recycle();
			}
		}
		setLook(strokeColor, strokeWidth);
		setVisibleState(getVisibility());
	}

	public static int dpToPx(final Context context, final int dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()) + .5f);
	}

	@Override
	public void onVisibilityChanged(final View changedView, final int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		setVisibleState(visibility);
	}

	/**
	 * On becoming visible it loads an already-expired 1 ms phase with startTime 0. The next onDraw
	 * therefore switches at once into a fresh growing phase from the current time; rotation 20
	 * minus 20 gives 0.
	 */
	public void setVisibleState(final int visibility) {
		final boolean isVisible = this.visible;
		this.visible = visibility == View.VISIBLE;
		if (!isVisible && this.visible) {
			rotation = 20;
			animState = ROTATOR_FROM270_TO0;
			arcAnimator.from = 0;
			arcAnimator.to = 1;
			arcAnimator.duration = 1;
			arcAnimator.startTime = 0;
			invalidate();
		}
	}

	@Override
	public void onDraw(final Canvas canvas) {
		// Returning here also stops the postInvalidate loop until the view is shown again.
		if (!visible) {
			return;
		}

		final long currentTime = getDrawingTime();
		// When a phase ends, the branch for that phase starts the other one. Resetting
		// lastFrameTime drops the turn for this frame, so a stale time causes no jump.
		if (currentTime - arcAnimator.startTime > arcAnimator.duration) {
			switch (ProtoUtil.modeOf(animState)) {
				case 0 -> { // ROTATOR_FROM0_TO270
					animState = ROTATOR_FROM270_TO0;
					arcAnimator.from = 270;
					arcAnimator.to = 20;
					arcAnimator.duration = 650;
					arcAnimator.startTime = currentTime;
					// Keeps the arc in place across the switch. At the end of growth it spans
					// rotation to rotation+270; after adding 270, the shrinking draw from
					// rotation-sweep with sweep 270 covers the same span.
					rotation += 270;
					lastFrameTime = currentTime;
				}
				case 1 -> { // ROTATOR_FROM270_TO0
					animState = ROTATOR_FROM0_TO270;
					arcAnimator.from = 20;
					arcAnimator.to = 270;
					arcAnimator.duration = 650;
					arcAnimator.startTime = currentTime;
					// Likewise the shrunk arc spans rotation-20 to rotation, which is where the
					// growing draw starts after subtracting 20.
					rotation -= 20;
					lastFrameTime = currentTime;
				}
			}
		}
		rotation += (currentTime - lastFrameTime) * 0.18f;

		float sweep;
		{
			final long duration = currentTime - arcAnimator.startTime;
			if (duration <= 0) {// animation not started
				sweep = arcAnimator.from;

			} else if (duration > arcAnimator.duration) {//animation stopped
				sweep = arcAnimator.to;

			} else {//animating, ease in-out cubic
				final float progress = (float) duration / arcAnimator.duration;
				// At progress 0.25 eased is 0.0625, so a 20→270 phase shows 20 + 250 × 0.0625 =
				// 35.6 degrees; at 0.75 eased is 0.9375.
				final double eased = progress <= 0.5f
						? Math.pow(progress * 2f, 3) / 2
						: Math.pow((progress - 1f) * 2f, 3) / 2 + 1;
				sweep = (float) (arcAnimator.from + (arcAnimator.to - arcAnimator.from) * eased);
			}
		}

		switch (ProtoUtil.modeOf(animState)) {
			case 0 -> { // ROTATOR_FROM0_TO270
				canvas.drawArc(arcBounds, rotation, sweep, false, arcPaint);
			}
			case 1 -> { // ROTATOR_FROM270_TO0
				// While shrinking, the arc ends at rotation and its start trails behind by the
				// sweep, so the tail catches up with the head.
				canvas.drawArc(arcBounds, rotation - sweep, sweep, false, arcPaint);
			}
		}
		lastFrameTime = currentTime;
		postInvalidate();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Room is left for padding and stroke on both sides: a 100 px view with padding 4 and
		// stroke 8 gives radius (100 - 8 - 16)/2 = 38.
		final float radius = (Math.min(w, h) - padding * 2 - strokeWidth * 2) / 2f;
		final float cx = w / 2f;
		final float cy = h / 2f;
		arcBounds.left = cx - radius;
		arcBounds.right = cx + radius;
		arcBounds.top = cy - radius;
		arcBounds.bottom = cy + radius;
	}

	/**
	 * Builds a new paint but does not redraw; the next frame picks it up.
	 */
	public void setLook(int strokeColor, int strokeWidth) {
		this.strokeColor = strokeColor;
		this.strokeWidth = strokeWidth;
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		arcPaint.setColor(strokeColor);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
	}
}
