/*
 * Draws a row of dots along the view's long axis (or a chosen axis). The first and last dots touch
 * the ends and the leftover pixels are shared among the gaps. layoutDots derives dot count and gap
 * sizes from the view size and attributes. onDraw walks that layout, rotating the canvas for
 * vertical rows and mirroring it for right-to-left. Every setter except setColor re-runs
 * layoutDots before redrawing.
 */
package com.dortavan.dormi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AttributeIds2;

public class DottedView extends View {

	public int dotSize = 0;
	public int gapSize = 0;
	public int orientation = 0;
	public int align = 0;

	public int dotCount;
	public int dotLength;
	public int gapBase;
	public int gapRemainder;
	public int gapCount;
	public float offset;
	public boolean vertical;

	public final Paint paint = new Paint();

	public DottedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DottedView(Context context) {
		this(context, null);
	}

	public DottedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setStyle(Paint.Style.FILL);
		int c = Color.BLACK;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeIds2.DottedView);
			try {
				c = a.getColor(AttributeIds2.DottedView_color, Color.BLACK);
				dotSize = a.getDimensionPixelSize(AttributeIds2.DottedView_dotSize, 0);
				gapSize = a.getDimensionPixelSize(AttributeIds2.DottedView_gapSize, 0);
				orientation = a.getInt(AttributeIds2.DottedView_orientation, 0);
				align = a.getInt(AttributeIds2.DottedView_align, 0);
			} finally {
				a.recycle();
			}
		}
		paint.setColor(c);
	}

	public void layoutDots() {
		int w = getWidth(), h = getHeight();

		int length, thickness, spare;
		// Orientation 0 picks vertical when taller than wide; 2 forces vertical; any other value
		// is horizontal.
		boolean vert = orientation == 0 ? h > w : orientation == 2;
		vertical = vert;
		if (vert) {
			length = h;
			thickness = w;
		} else {
			length = w;
			thickness = h;
		}

		// zero sizes default to the view's thickness
		int dot = dotSize;
		if (dot == 0) {
			dot = thickness;
		}
		dotLength = dot;

		int gap = gapSize;
		if (gap == 0) {
			gap = thickness;
		}

		offset = (thickness - dot) / 2f;

		int period = gap + dot;
		// Guards the division below; happens when dot and gap are both 0, e.g. zero thickness with
		// unset sizes.
		if (period <= 0) {
			return;
		}

		// Adding one gap counts n dots with n-1 gaps. For length 100, dot 10, gap 10: 110/20 = 5
		// dots. A length shorter than a dot, e.g. 5, gives 0 and onDraw draws nothing.
		dotCount = (length + gap) / period;

		// With one dot or none there is no gap to divide by; gapCount 1 with gapBase 0 makes the
		// single loop step add nothing.
		if (dotCount <= 1) {
			gapCount = 1;
			gapBase = gapRemainder = 0;
			return;
		}

		gapCount = dotCount - 1;
		// Continuing the example: spare 50 over 4 gaps gives base 12, remainder 2, so 50 + 48 + 2
		// fills the 100 pixels exactly.
		spare = length - dotCount * dot;
		gapBase = spare / gapCount;
		gapRemainder = spare % gapCount;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (dotCount <= 0) {
			return;
		}

		canvas.save();

		int length;
		if (vertical) {
			length = getHeight();
			// Rotating 90 degrees after shifting by the width maps the horizontal drawing onto the
			// view's height.
			canvas.translate(getWidth(), 0);
			canvas.rotate(90);
		} else {
			length = getWidth();
		}

		// Mirroring makes the row start at the far end, so trailing spare pixels land at the start
		// instead.
		if (align == 2) { // right-to-left
			canvas.translate(length, 0);
			canvas.scale(-1, 1);
		}

		float offset = this.offset;
		float bottom = offset + dotLength;
		int x = 0;
		int error = 0;

		for (int i = 0; i < dotCount; ++i) {
			canvas.drawRect(x, offset, dotLength + x, bottom, paint);
			x += dotLength;
			int gapCount = this.gapCount;
			if (i < gapCount) {
				boolean haveSpare;

				if (align == 1) { // distributed
					// spread the spare pixels using a cumulative error
					error += gapRemainder;
					if (error >= gapCount) {
						error -= gapCount;
						haveSpare = true;
					} else {
						haveSpare = false;
					}

				} else {
					// not distributed, the spare pixels go at the end
					haveSpare = i >= (gapCount - gapRemainder);
				}
				x += gapBase + (haveSpare ? 1 : 0);
			}
		}

		canvas.restore();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutDots();
		invalidate();
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		layoutDots();
		invalidate();
	}

	public void setAlignment(int alignment) {
		this.align = alignment;
		layoutDots();
		invalidate();
	}

	public void setColor(int c) {
		paint.setColor(c);
		invalidate();
	}

	public void setDotSize(int dotSize) {
		this.dotSize = dotSize;
		layoutDots();
		invalidate();
	}

	public void setGapSize(int gapSize) {
		this.gapSize = gapSize;
		layoutDots();
		invalidate();
	}
}
