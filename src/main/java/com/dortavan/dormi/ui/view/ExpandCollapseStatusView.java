/*
 * Draws a filled upward triangle in the color from the expcol_color_fg attribute and rotates it
 * about its own center to show state. onSizeChanged builds the path and stores the triangle's
 * center as the pivot. setRotation applies that pivot before each rotation, so a rotation made
 * before the first size change pivots on (0,0).
 */
package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AttributeIds2;

/** Triangle showing the expand/collapse state; rotates around its center. */
public class ExpandCollapseStatusView extends View {

  public final Paint paint;
  public Path path;
  public float pivotX;
  public float pivotY;

  public ExpandCollapseStatusView(Context context) {
    this(context, null);
  }

  public ExpandCollapseStatusView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExpandCollapseStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds2.ExpandCollapseStatusView);
    try {
      // Falls back to color 0 when the attribute is absent.
      int color = a.getColor(AttributeIds2.ExpandCollapseStatusView_expcol_color_fg, 0);
      paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(color);
    }
    finally {
      a.recycle();
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    canvas.drawPath(path, paint);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Upward-pointing triangle centered in the largest square that fits inside the padding
    float widthForShort = w - getPaddingLeft() - getPaddingRight();
    float heightForShort = h - getPaddingTop() - getPaddingBottom();
    float triangleDim = Math.min(widthForShort, heightForShort);

    float deltax = (w - getPaddingLeft() - getPaddingRight() - triangleDim) / 2.f;
    float deltay = (h - getPaddingTop() - getPaddingBottom() - triangleDim) / 2.f;
    float cx = getPaddingLeft() + deltax + triangleDim / 2.f;
    float cy = getPaddingTop() + deltay + triangleDim / 2.f;
    // The triangle is half the square's side wide and 0.3 of its half-side tall. For a 40x40 view
    // with no padding, r=20, xp=10 and yp=6, giving an apex at (20,14) and base corners at (30,26)
    // and (10,26).
    float r = triangleDim * 0.5f;
    float yp = r * 0.6f / 2.0f;
    float xp = r / 2.0f;

    path = new Path();
    path.moveTo(cx, cy - yp);
    path.lineTo(cx + xp, cy + yp);
    path.lineTo(cx - xp, cy + yp);
    path.close();

    pivotX = cx;
    pivotY = cy;
  }

  @Override
  public void setRotation(float degrees) {
    // The pivot is set on every call because View otherwise pivots on the whole view's center,
    // which differs from the padded square's center when padding is uneven.
    super.setPivotX(pivotX);
    super.setPivotY(pivotY);
    super.setRotation(degrees);
  }
}
