/*
 * Renders a connectivity icon into an offscreen bitmap: a clipped ring, a V-shaped path and a
 * vertical stem whose length depends on the online flag. onSizeChanged builds the bitmap and all
 * paths on a 492-unit grid scaled to the view. setConnectivity stores the level and online flag
 * and marks the bitmap stale. onDraw repaints the bitmap only when dirty is false and picks colors
 * from the level's ordinal. It then copies the bitmap to the screen.
 */
package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CollectionUtils;
import unnamed.Colors;
import unnamed.ConnectivityLevel;

/**
 * Renders the connectivity status icon.
 */
public class ConnectivityStatusView extends View {
    public final int offColor;
    public final int onColor;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public Bitmap buffer;
    public Canvas bufferCanvas;
    public boolean online;
    public float centerX;
    public float centerY;
    public float dotRadius;
    public Path arc;
    public Path clipWedge;
    public Path stemLower, stemUpper;
    /**
     * Only its ordinal is read, in onDraw.
     */
    public ConnectivityLevel state = ConnectivityLevel.GRAY;

    /**
     * True once the bitmap holds the current rendering; onSizeChanged and setConnectivity reset
     * it.
     */
    public boolean dirty = false;

    public ConnectivityStatusView(Context context) {
        this(context, null);
    }

    public ConnectivityStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectivityStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        offColor = CollectionUtils.getColor(context, Colors.statusbar_color_value_off);
        onColor = CollectionUtils.getColor(context, Colors.statusbar_color_value_on);
        final int errorColor = CollectionUtils.getColor(context, Colors.statusbar_color_value_error);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(errorColor);
    }

    /**
     * Draws into bufferCanvas, so it needs the bitmap and paths built by onSizeChanged.
     */
    public final void drawSignal(int color) {
        strokePaint.setColor(color);

        bufferCanvas.save();
        // Clipping to the wedge leaves only the part of the stroked circle inside it. save and
        // restore keep the clip off the later paths.
        bufferCanvas.clipPath(clipWedge);
        bufferCanvas.drawCircle(centerX, centerY, dotRadius, strokePaint);
        bufferCanvas.restore();

        // The V is stroked with square caps. The cap is reset to round because the same paint
        // draws the stem next and the ring on the next repaint.
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        bufferCanvas.drawPath(arc, strokePaint);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // Online draws stemUpper, which runs from lower up to the V's vertex at centerY. Offline
        // draws stemLower, which continues past the vertex to offsetY plus inset.
        if(online)
            bufferCanvas.drawPath(stemUpper, strokePaint);
        else
            bufferCanvas.drawPath(stemLower, strokePaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if(buffer == null)
            return;

        if(!dirty) {
            buffer.eraseColor(Color.TRANSPARENT);

            // Ordinal 3 adds an error-colored disc behind an onColor icon, ordinal 1 draws the
            // icon in onColor, and any other level uses offColor.
            switch (state.ordinal()) {
                case 3: {
                    bufferCanvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f,
                            Math.min(getHeight(), getWidth()) / 2.0f, fillPaint);

                    final int color = onColor;
                    drawSignal(color);
                    break;
                }
                case 1: {
                    final int color = onColor;
                    drawSignal(color);
                    break;
                }
                default:
                    drawSignal(offColor);
                    break;
            }
            dirty = true;
        }

        canvas.drawBitmap(buffer, 0, 0, null);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Recycles the previous bitmap. An empty size leaves buffer null, so onDraw draws nothing.
        if(buffer != null)
            buffer.recycle();

        if(w <= 0 || h <= 0) {
            buffer = null;
            return;
        }

        buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        dirty = false;

        bufferCanvas = new Canvas(buffer);

        // prepare
        float size = Math.min(w-getPaddingLeft()-getPaddingRight(), h-getPaddingTop()-getPaddingBottom());

        size = size *9/16.0f;

        float offsetY = (h - (size+getPaddingTop()+getPaddingBottom()))/2.0f;
        final float offsetX = ((w - (size+getPaddingLeft()+getPaddingRight()))/2.0f) + getPaddingLeft();

        // For a 64 by 64 view without padding, size is 36 and step about 0.073. That gives
        // strokeWidth about 3.8, dotRadius about 15.7, offsets of 14, centerX 32 and centerY about
        // 31.6.
        final float step = size / 492.0f;
        final float strokeWidth = step * 52.0f;
        final float top = step * 66.0f + offsetY;
        final float bottom = step * 240.0f + offsetY;
        final float inset = step * 50.0f;
        final float lower = step * (486.0f - 21) + offsetY;
        final float wedgeBottom = step * 274.0f + offsetY;
        final float centerX = size / 2.0f + offsetX;
        this.centerX = centerX;
        // The ring is centered on the V's vertex, so both share that point.
        centerY = bottom;
        dotRadius = step * 215.0f;


        // Closed four-sided region: points 250 units either side at top, a lower point at
        // wedgeBottom under the vertex, and a top point 50 units above offsetY.
        clipWedge = new Path();
        clipWedge.moveTo(centerX- step *250.0f, top); // left-most point
        clipWedge.lineTo(centerX, wedgeBottom); // bottom-most point
        clipWedge.lineTo(centerX, wedgeBottom);
        clipWedge.lineTo(centerX+ step *250.0f, top); // right-most point
        clipWedge.lineTo(centerX, offsetY - step *50.0f); // back to center top point
        clipWedge.close();

        arc = new Path();
        arc.moveTo(centerX- step *160.0f, offsetY +  step * 108.0f); // left-most point
        arc.lineTo(centerX, bottom); // bottom-most point
        arc.lineTo(centerX+ step *160.0f, offsetY +  step * 108.0f); // right-most point

        // lower stem for broken connection
        stemLower = new Path();
        stemLower.moveTo(centerX, lower);
        stemLower.lineTo(centerX, offsetY + inset);

        // upper stem for connection
        stemUpper = new Path();
        stemUpper.moveTo(centerX, lower);
        stemUpper.lineTo(centerX, bottom);

        // Stored on the paint here, so drawSignal strokes with the width for the current size.
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Clearing dirty makes the next onDraw repaint the bitmap; invalidate must be called on the UI
     * thread.
     */
    public void setConnectivity(ConnectivityLevel value, boolean isOnline) {
        state = value;
        online = isOnline;
        dirty = false;
        invalidate();
    }
}
