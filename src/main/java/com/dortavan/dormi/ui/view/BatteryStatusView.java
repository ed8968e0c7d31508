/*
 * Renders a battery icon into an offscreen bitmap and copies that bitmap to the screen on each
 * draw. onSizeChanged allocates the bitmap and its canvas, then builds the outline path and fill
 * bounds from the view size and padding. setBatteryStatus stores the charge percent, charger flag
 * and a state derived from the battery fitness, then marks the bitmap stale. onDraw repaints the
 * bitmap only when dirty is false and then sets dirty, so later draws reuse the same pixels until
 * something changes. Until a nonzero size is reported, nothing is drawn.
 */
package com.dortavan.dormi.ui.view;

import com.dortavan.dormi.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.dortavan.common.Validate;

import unnamed.BatteryState;
import unnamed.Colors;
import unnamed.CollectionUtils;
import unnamed.ProtoUtil;

public class BatteryStatusView extends View {
    public static final char[] unknownGlyph = {'?'};

    public final int offColor;
    public final int onColor;
    public final Paint outlinePaint;
    public final Paint fillPaint;
    public final Paint textPaint;
    public final Paint errorPaint;
    public Bitmap buffer;
    public Canvas bufferCanvas;
    public Path batteryOutline;
    public float fillLeft;
    public float fillRight;
    public float fillBottom;
    public float fillHeight;
    /**
     * Charge level as a percentage; drawFill scales fillHeight by it.
     */
    public byte fillPercent;
    public boolean charging;
    /**
     * Passed through ProtoUtil.ordinal before onDraw picks a rendering. It starts at 1, the value
     * setBatteryStatus uses for a missing status or a zero fitness.
     */
    public int state = 1;

    /**
     * True means the bitmap already holds the current rendering; onSizeChanged and
     * setBatteryStatus reset it to force a repaint.
     */
    public boolean dirty = false;

    public BatteryStatusView(Context context) {
        this(context, null);
    }

    public BatteryStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        offColor = CollectionUtils.getColor(context, Colors.statusbar_color_value_off);
        onColor = CollectionUtils.getColor(context, Colors.statusbar_color_value_on);
        final int errorColor = CollectionUtils.getColor(context, Colors.statusbar_color_value_error);
        final float strokeWidth = getResources().getDimension(R.dimen.battery_icon_stroke_width);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG
                |Paint.DITHER_FLAG|Paint.SUBPIXEL_TEXT_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        errorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        errorPaint.setColor(errorColor);
    }

    /**
     * Both helpers draw into bufferCanvas, so they work only after onSizeChanged has created it
     * and built the path and fill bounds.
     */
    public final void drawOutline(int color) {
        outlinePaint.setColor(color);
        bufferCanvas.drawPath(batteryOutline, outlinePaint);
    }

    public final void drawFill(int color) {
        // The fill grows upward from fillBottom. With fillHeight 28 and fillPercent 50 the fill is
        // 14 tall, spanning fillBottom minus 14 to fillBottom.
        float fillHeight = (fillPercent*this.fillHeight)/100.0f;
        fillPaint.setColor(color);
        bufferCanvas.drawRect(fillLeft, fillBottom - fillHeight, fillRight, fillBottom, fillPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if(buffer == null)
            return;

        if(!dirty) {
            // Clears the previous rendering first, since no branch covers the whole bitmap.
            buffer.eraseColor(Color.TRANSPARENT);

            // An ordinal matching no case leaves the bitmap cleared, yet it is still marked
            // current.
            switch (ProtoUtil.ordinal(state)) {
                case 1: {
                    final int color = onColor;
                    drawOutline(color);
                    drawFill(color);
                    break;
                }
                case 2: {
                    // The error-colored disc behind the icon is drawn only when not on the
                    // charger. In both branches the outline and fill follow in onColor.
                    if(!charging) {
                        bufferCanvas.drawCircle(getWidth()/2.0f, getHeight()/2.0f,
                                Math.min(getHeight(), getWidth()) / 2.0f, errorPaint);

                        final int color = onColor;
                        drawOutline(color);
                        drawFill(color);
                    } else {
                        final int color = onColor;
                        drawOutline(color);
                        drawFill(color);
                    }
                    break;
                }
                case 0: {
                    final int color = offColor;

                    drawOutline(color);

                    final Rect rect = new Rect();
                    textPaint.setColor(color);
                    // Measures the '?' to center it vertically in the fill area, with the baseline
                    // half the leftover height above fillBottom. Center alignment puts it at the
                    // fill's horizontal midpoint.
                    textPaint.getTextBounds(unknownGlyph, 0, 1, rect);

                    float offsetX = ((fillRight - fillLeft)/ 2.0f) + fillLeft;
                    float offsetY = fillBottom - (fillHeight - rect.height()) / 2.0f;
                    bufferCanvas.drawText(unknownGlyph, 0, 1, offsetX, offsetY, textPaint);

                    break;
                }
            }
            dirty = true;
        }

        canvas.drawBitmap(buffer, 0, 0, null);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Recycles the old bitmap before making a new one. The buffer stays null when the new size
        // is empty, so onDraw skips drawing.
        if(buffer != null) {
            buffer.recycle();
            buffer = null;
        }
        if(w <= 0 || h <= 0)
            return;

        buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        dirty = false;

        bufferCanvas = new Canvas(buffer);

        // prepare
        final float strokeWidth = outlinePaint.getStrokeWidth();

        // For a 64 by 64 view without padding, size 64 becomes 34, giving top 15 and bottom 49.
        // The width factor then makes size about 24.1, so left is about 19.9 and right about 44.1.
        float size = Math.min(w-getPaddingLeft()-getPaddingRight(), h-getPaddingTop()-getPaddingBottom());

        size = size *17/32.0f;

        float offsetY = (h - (size+getPaddingTop()+getPaddingBottom()))/2.0f;
        final float top = offsetY + getPaddingTop();
        final float bottom = h - offsetY - getPaddingBottom();

        size *= 0.71f;
        float offsetX = (w - (size+getPaddingLeft()+getPaddingRight()))/2.0f;
        final float left = offsetX + getPaddingLeft();
        final float right = w - offsetX - getPaddingRight();

        // Width of the terminal cap on top, which is centered by the top-left segment before it.
        // Each corner is a one-pixel quadratic curve.
        final float capSize = strokeWidth/2.0f + size/3.0f;

        batteryOutline = new Path();

        // bottom-left corner
        batteryOutline.moveTo(left+1, bottom);
        batteryOutline.rQuadTo(-1, 0, -1, -1);

        batteryOutline.lineTo(left, top+strokeWidth+1); // left side

        // top-left corner
        batteryOutline.rQuadTo(0, -1, 1, -1);

        batteryOutline.rLineTo((right-left-capSize)/2.0f-1, 0); // top-left segment

        // cap
        batteryOutline.rLineTo(0, -strokeWidth+1); // left side
        batteryOutline.rQuadTo(0, -1, 1, -1); // top-left corner

        batteryOutline.rLineTo(capSize - 2, 0); // top side
        batteryOutline.rQuadTo(1, 0, 1, 1); // top-right corner

        //cap
        batteryOutline.rLineTo(0, strokeWidth-1);  // right side

        // top-right corner
        batteryOutline.lineTo(right-1, top+strokeWidth);
        batteryOutline.rQuadTo(1, 0, 1, 1);

        // bottom-right corner
        batteryOutline.lineTo(right, bottom-1);
        batteryOutline.rQuadTo(0, 1, -1, 1);

        batteryOutline.close();

        // In the 64-pixel example with stroke width 2, the fill spans about 21.9 to 42.1,
        // fillBottom is 47 and fillHeight is 47 minus 19, so 28. The top gap leaves room for the
        // outline plus one more stroke width.
        fillLeft = left + strokeWidth;
        fillRight = right - strokeWidth;
        fillBottom = bottom - strokeWidth;
        fillHeight = fillBottom - (top + strokeWidth + strokeWidth);

        // The '?' glyph drawn in the unknown state is sized to the fill area's height.
        textPaint.setTextSize(fillHeight);
    }

    public void setBatteryStatus(final BatteryState batteryState) {
        // A null status or a fitness of 0 leaves the state at 1.
        int newState = 1;

        if(batteryState != null) {
            fillPercent = batteryState.batteryPercent;
            charging = batteryState.onCharger;

            final int batteryFitness = batteryState.getFitness();
            // 0 means no fitness is known
            if (batteryFitness != 0) {
                // Fitness ordinal 0 maps to state 2 and ordinal 1 to state 3. In the default
                // branch a fitness of 1 or 2 is named for Validate.illegalState, and any other
                // value throws a NullPointerException through throw null.
                switch (ProtoUtil.ordinal(batteryFitness)) {
                    case 0:
                        newState = 2;
                        break;
                    case 1:
                        newState = 3;
                        break;
                    default:
                        String name;
                        if (batteryFitness == 1) {
                            name = "OK";
                        } else if (batteryFitness == 2) {
                            name = "CRITICAL";
                        } else {
                            throw null;
                        }
                        Validate.illegalState("Unknown batteryFitness: "+name);
                        break;
                }
            }
            state = newState;
        } else {
            state = 1;
        }
        // Forces the next onDraw to repaint the bitmap; invalidate must be called on the UI
        // thread.
        dirty = false;
        invalidate();
    }
}
