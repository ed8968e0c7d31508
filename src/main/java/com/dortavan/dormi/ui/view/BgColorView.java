/*
 * Paints the view with one solid color read from layout attributes, or transparent if none is
 * given. The color is read once at construction. Each size change rebuilds an off-screen bitmap
 * filled with that color, and drawing copies the bitmap, or fills the canvas directly while no
 * bitmap exists.
 */
package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AttributeIds2;

public class BgColorView extends View {
    private int backgroundColor;
	private Bitmap backgroundBitmap;

	public BgColorView(Context context) {
		this(context, null);
	}
	
	public BgColorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BgColorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFromAttributes(context, attrs);
	}

	private void initFromAttributes(Context context, AttributeSet attrs) {
		// The color is taken from index 1 of the styled array. The array is recycled right after
		// reading because nothing else uses it.
		TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds2.ExpandCollapseStatusView);
		backgroundColor = a.getColor(1, Color.TRANSPARENT);
		a.recycle();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The old bitmap is recycled before a new one is sized to the new width and height.
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		
		// A zero width or height leaves no bitmap, so onDraw falls back to drawing the color
		// straight onto the canvas.
		if (w > 0  && h > 0) {
			backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(backgroundBitmap);
			backgroundBitmap.eraseColor(Color.TRANSPARENT);
			c.drawColor(backgroundColor);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (backgroundBitmap == null) {
			canvas.drawColor(backgroundColor);
		} else {
			canvas.drawBitmap(backgroundBitmap, 0, 0, null);
		}
	}
	
}
