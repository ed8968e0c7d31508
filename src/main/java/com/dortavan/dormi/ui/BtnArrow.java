/*
 * Draws a round button with a fill, an outline and a right-pointing arrow. The outline and arrow
 * take their color from a ColorStateList that follows the view's drawable state. The side comes
 * from an exact height measure, else from the smaller view dimension. One inset, 5% of that side,
 * sets both the circle inset and the stroke width.
 */
package com.dortavan.dormi.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Logger2;

public class BtnArrow extends View {
	@SuppressWarnings("unused")
	private static final Logger2 LOG = new Logger2(BtnArrow.class);

	public BtnArrow(Context context) {
		super(context);
		initPaints();
	}

	public BtnArrow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public Paint fillPaint;
	public Paint strokePaint;
	public Path arrowPath;

	/**
	 * -1 means unset. Once an exact height measure sets it, it is never reset to -1.
	 */
	public int size = -1;
	public int inset;
	public ColorStateList colors;
	public int currentColor;

	public void initPaints() {
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		arrowPath = new Path();
	}

	/**
	 * Throws on null colors. The fill color is set at once, but the view is invalidated only when
	 * the stroke color actually changes.
	 */
	public void setColors(ColorStateList pColors, int pFill) {
		if (pColors == null) {
			throw new NullPointerException();
		}
		colors = pColors;
		fillPaint.setColor(pFill);

		/* use state colors for arrow */
		int color = colors.getColorForState(getDrawableState(), 0);
		if (color != currentColor) {
			currentColor = color;
			strokePaint.setColor(color);
			invalidate();
		}
	}

	@Override
	public void drawableStateChanged() {
		super.drawableStateChanged();
		if (colors != null && colors.isStateful()) {
			int color = colors.getColorForState(getDrawableState(), 0);
			if (color != currentColor) {
				currentColor = color;
				strokePaint.setColor(color);
				invalidate();
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Everything is drawn inside a square of this side at the top-left corner.
		final int size = this.size != -1 ? this.size : Math.min(getWidth(), getHeight());
		canvas.drawCircle(size / 2.f, size / 2.f, size / 2.f - inset, fillPaint);
		canvas.drawCircle(size / 2.f, size / 2.f, size / 2.f - inset, strokePaint);

		// For side 100 and inset 5, the shaft runs from x 5 to 70 at y 50. The head runs from
		// (55,35) to (70,50) to (55,65).
		final float hlen = size * .7f;
		final float rlen = size * .15f;
		canvas.drawLine(inset, size / 2.f, hlen, size / 2.f, strokePaint);

		// arrow head
		arrowPath.reset();
		arrowPath.moveTo(hlen - rlen, size / 2.f - rlen);
		arrowPath.lineTo(hlen, size / 2.f);
		arrowPath.lineTo(hlen - rlen, size / 2.f + rlen);

		canvas.drawPath(arrowPath, strokePaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width mode is read but not used; only height decides the side.
		MeasureSpec.getMode(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		if (hMode == MeasureSpec.EXACTLY) {
			size = MeasureSpec.getSize(heightMeasureSpec);
		}
		if (size == -1) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Square measure: width equals height.
			setMeasuredDimension(size, size);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		final int s = size != -1 ? size : Math.min(w, h);
		// Rounded to the nearest pixel: side 100 gives 5, side 30 gives 2.
		inset = (int) (0.05f * s + 0.5f);
		strokePaint.setStrokeWidth(inset);
	}
}
