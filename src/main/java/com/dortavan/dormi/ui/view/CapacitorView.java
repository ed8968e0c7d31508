/*
 * Draws a row of five dots whose sizes show a level, animating each dot between minRadius and a
 * full radius. onSelectionChanged, setInitialValues and setAudioRecordError store their inputs and
 * request a redraw with postInvalidate, which may be called from any thread; level is volatile for
 * the same reason. onDraw compares the level with levelThresholds and starts a grow or shrink per
 * dot. It advances each animation from the drawing time and keeps posting redraws while any dot
 * moves. onSizeChanged sets the radius, spacing and vertical center.
 */
package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dortavan.dormi.BmApp;

import java.util.Arrays;

import unnamed.CollectionUtils;
import unnamed.Colors;
import unnamed.SelectionListener;

public class CapacitorView extends View implements SelectionListener {

    /**
     * Resting radius scaled by display density; every dot starts at this size.
     */
    public final static float minRadius = 3.0f*BmApp.density;

    /**
     * Dot center x positions, set by onSizeChanged; each per-dot array here has one slot per dot.
     */
    public final float[] centerX = new float[5];
    public float radius;
    public float centerY;
    public final float currentRadius[] = new float[5];
    /**
     * Positive while a dot grows, negative while it shrinks, zero when idle. The magnitude is the
     * radius change left to cover when the animation started.
     */
    public final float animationDelta[] = new float[5];
    /**
     * Drawing time at which each dot's current animation began.
     */
    public final long animationStartTime[] = new long[5];

    public static final int[] levelThresholds = new int[5];
    static {
        // Gives thresholds 0, 20, 40, 60 and 80. Dot i is full when the level exceeds its
        // threshold, so a level of 45 fills three dots and 0 fills none.
        for(int i =0; i < levelThresholds.length; i++)
            levelThresholds[i] = (int)((20.f * i) + 0.5f);
    }

    public final Paint paint;
    public boolean audioRecordError;
    public volatile int level;

    public CapacitorView(Context context) {
        this(context, null);
    }

    public CapacitorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapacitorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        paint.setColor(CollectionUtils.getColor(context, Colors.statusbar_color_value_on));
        paint.setStyle(Paint.Style.FILL);

        Arrays.fill(currentRadius, minRadius);
    }

    @Override
    public final void onSelectionChanged(int value, boolean mightAnimate) {
        level = value;

        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        boolean dim = false;
        // With an error every threshold test fails, so all dots shrink to minRadius.
        final int effectiveLevel = audioRecordError ? 0 : level; // reset level on audio record error
        long drawingTime = getDrawingTime();
        final float minRadius = CapacitorView.minRadius;
        final float[] currentRadius = this.currentRadius;
        final long[] animationStartTime = this.animationStartTime;
        for(int i = 0; i < levelThresholds.length; i++) {
            final int threshold = levelThresholds[i];

            if(effectiveLevel > threshold) {
                // A new animation starts only when the direction changes or an idle dot is away
                // from its target. A dot already moving the right way keeps its start time.
                if(animationDelta[i] < 0.0f || (animationDelta[i] == 0.0f && currentRadius[i] != radius)) {
                    animationDelta[i] = radius - currentRadius[i];
                    animationStartTime[i] = drawingTime;
                }
            } else {
                if(animationDelta[i] > 0.0f || (animationDelta[i] == 0.0f && currentRadius[i] != minRadius)) {
                    animationDelta[i] = minRadius-currentRadius[i];
                    animationStartTime[i] = drawingTime;
                }
            }

            final float timeSlice = animationDelta[i];
            if(timeSlice != 0.0f) {
                float r = radius;
                if(timeSlice > 0.0f) {
                    // Growth starts from the radius held at the start and adds one full radius per
                    // 350 ms. From 3 toward radius 10, r is 8 at 175 ms and reaches 10 at 245 ms,
                    // where it is clamped and the dot goes idle.
                    r = (r - timeSlice) + r*((drawingTime - animationStartTime[i]) / 350.0f);
                    if(r >= radius) {
                        currentRadius[i] = radius;
                        animationDelta[i] = 0;
                        continue;
                    }
                    currentRadius[i] = r;
                } else {
                    // Shrinking starts from the radius held when it began. With delta −7, r is 6.5 at 250 ms and reaches
                    // 3 at 500 ms.
                    r = (minRadius - timeSlice) + timeSlice * ((drawingTime - animationStartTime[i]) / 500.0f);
                    if(r <= minRadius) {
                        currentRadius[i] = minRadius;
                        animationDelta[i] = 0;
                        continue;
                    }
                    currentRadius[i] = r;
                }
                // Set only for a dot still in motion; a finished dot skips it through continue.
                dim = true;
            }
        }

        // Another frame is requested while any dot is mid-animation, so onDraw runs again until
        // every dot settles.
        if(dim) {
            postInvalidate();
        }

        for(int i = 0; i < centerX.length; i++) {
            canvas.drawCircle(centerX[i], centerY, currentRadius[i], paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final float viewHeight = h;
        // width needed to keep the aspect ratio at full height
        float dw = viewHeight * 3.2117648f;
        int offsetX = 0;
        // For h = 100 the row wants width 321. A view 400 wide centers it with offsetX 39, while a
        // view 200 wide shrinks the working height to 62.
        if((int)(dw+0.5f) != w) {
            if((int)(dw+0.5f) <= w) {
                // apply horizontal offset
                offsetX = (w - (int)dw) / 2;
            } else {
                // the width limits the height
                h = (int)(w / 3.2117648f);
            }
        }

        final float bulbDia = h * 0.34117648f;
        radius = bulbDia/2.0f;
        // Uses the original view height, so the row stays vertically centered even when the
        // working height was reduced.
        centerY = viewHeight/2.0f;
        final float capGap = h * 0.21176471f;

        // The first center sits a margin plus one radius from the left, and each next one is a
        // diameter plus capGap further. For h = 100 the radius is about 17.1 and capGap about
        // 21.2, so centers start near 50 and 105.3.
        float left = h * 0.32941175f + offsetX + radius;

        for(int i = 0; i < centerX.length; i++) {
            centerX[i] = left;
            left += radius*2+capGap;
        }
    }

    public void setInitialValues(int currentValue, boolean capacitorsEnabled) {
        level = currentValue;
        postInvalidate();
    }

    public void setAudioRecordError(boolean audioRecordError) {
        this.audioRecordError = audioRecordError;
        postInvalidate();
    }
}
