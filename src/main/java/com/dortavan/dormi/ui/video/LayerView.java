/*
 * Draws one layer of a background owned by another object and filters touches against its reveal
 * circles. setBackgroundProvider stores the provider and anchor. onDraw passes the canvas to the
 * provider, cast to PeepholeBackgroundDrawable. On a down event, onTouchEvent maps the touch into
 * the drawable's space and declines touches that land in the last circle but in none of the
 * others. The provider must be set, and must be a PeepholeBackgroundDrawable, before any touch
 * arrives, since onTouchEvent uses it without a null check.
 */
package com.dortavan.dormi.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DrawLayer;
import unnamed.PeepholeBackgroundDrawable;
import unnamed.RevealCircle;
import unnamed.Revealable;

public class LayerView extends View {

    public Revealable backgroundProvider;
    public DrawLayer backgroundAnchor;

    public LayerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LayerView(Context context) {
        this(context, null);
    }

    @Override
    public final boolean isOpaque() {
        // Reports the view as not opaque, so views behind it are still drawn wherever the layer
        // leaves them uncovered.
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A true result schedules another frame with postInvalidate, so drawing repeats until
        // drawLayer returns false. With no provider nothing is drawn.
        if (backgroundProvider != null && ((PeepholeBackgroundDrawable)backgroundProvider).drawLayer(canvas, backgroundAnchor)) {
            postInvalidate();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN is examined; every other action goes straight to the default
                // handling.
                int pointerIndex = event.getActionIndex();
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                // The margin is passed as -delta for the last circle and +delta for the others, so
                // the two tests use opposite offsets.
                float delta = 2;

                PeepholeBackgroundDrawable drawable = (PeepholeBackgroundDrawable)backgroundProvider;
                // Without background bounds no filtering is done and the event gets the default
                // handling.
                if (drawable.bgBounds != null) {
                    // For anchor ordinal 0 the touch must lie inside bgBounds and keeps its view
                    // coordinates. For ordinal 1 it is shifted by the bounds' top-left corner, so
                    // (5, 5) with bounds starting at (100, 40) becomes (105, 45). Any other anchor
                    // skips the filter.
                    switch (backgroundAnchor.ordinal()) {
                        case 0:
                            if (!drawable.bgBounds.contains((int) x, (int) y)) {
                                return super.onTouchEvent(event);
                            }
                            break;
                        case 1:
                            Rect bounds = drawable.bgBounds;
                            x += bounds.left;
                            y += bounds.top;
                            break;
                        default:
                            return super.onTouchEvent(event);
                    }
                    // The drawable's pointBuffer is filled and mapped in place by inverseMatrix,
                    // bringing the point into the space the circles are tested in.
                    float[] point = drawable.pointBuffer;
                    point[0] = x;
                    point[1] = y;
                    drawable.inverseMatrix.mapPoints(point);
                    float px = point[0];
                    float py = point[1];
                    RevealCircle[] circles = drawable.arcs;
                    // arcs must hold at least one circle, otherwise indexing the last one fails.
                    int last = circles.length - 1;
                    // touches inside the last circle but outside all others are not consumed
                    if (circles[last].contains(px, py, -delta)) {
                        boolean insideOther = false;
                        for (int i = 0; i < last; i++) {
                            if (circles[i].contains(px, py, delta)) {
                                insideOther = true;
                                break;
                            }
                        }
                        if (!insideOther) {
                            // Returning false on ACTION_DOWN means this view gets none of the rest
                            // of the gesture, so the touch goes to whatever lies beneath.
                            return false;
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setBackgroundProvider(Revealable backgroundProvider, DrawLayer anchor) {
        this.backgroundProvider = backgroundProvider;
        this.backgroundAnchor = anchor;
    }

}
