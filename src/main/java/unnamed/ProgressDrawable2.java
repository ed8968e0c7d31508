/*
 * Draws a segmented progress bar. draw first lets the renderer set up the canvas from the bounds,
 * progress and whether a show or hide animation is running. It then paints the track: either as
 * one full range or as the stretches outside and between the segments listed in
 * segmentTracker.owner. Each segment is drawn on top of the track. setVisible passes visibility
 * changes on to segmentTracker, and the intrinsic size comes from the renderer.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

import java.util.ArrayList;

public final class ProgressDrawable2 extends ProgressDrawable {

    public BarIndicatorDrawer renderer;
    public ComponentBinder2 segmentTracker;

    @Override
    public final void draw(Canvas canvas) {
        if (getBounds().isEmpty()) {
            return;
        }
        // getClipBounds returns false when the clip is empty, so nothing would be visible.
        if (!isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }
        if (this.animator != null) {
            Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0F);
        }
        // Paired with the restore at the end, so canvas changes made by the renderer do not leak
        // to the caller.
        canvas.save();

        IndicatorDrawer indicator = this.renderer;
        Rect bounds = getBounds();
        float progress = getProgress();
        ValueAnimator showAnimator = this.showAnimator;
        boolean showing = showAnimator != null && showAnimator.isRunning();
        ValueAnimator hideAnimator = this.hideAnimator;
        boolean hiding = hideAnimator != null && hideAnimator.isRunning();
        indicator.draw(canvas, bounds, progress, showing, hiding);

        ProgressSpec spec = this.spec;
        int mode = spec.mode;
        int alpha = this.offset;

        // In this state the track is drawn once over the full range from 0 to 1 and the gap fills
        // between segments are skipped.
        boolean oneHundredState = spec instanceof ProgressSpec && mode == 0 && !spec.checkState(false);

        Paint paint = this.paint;
        if (oneHundredState) {
            this.renderer.drawRange(canvas, paint, 0.0f, 1.0f, spec.color, alpha, 0);
        } else if (spec instanceof ProgressSpec) {
            // Assumes the segment list is not empty, because get(0) throws on an empty list.
            // Example: segments 0.2–0.4 and 0.6–0.8 draw track from 0 to 0.2 here and from 0.8 to
            // 1.
            ItemGeometry first = (ItemGeometry) ((ArrayList) segmentTracker.owner).get(0);
            ArrayList segmentList = (ArrayList) segmentTracker.owner;
            ItemGeometry last = (ItemGeometry) segmentList.get(segmentList.size() - 1);
            BarIndicatorDrawer segmentDrawer = this.renderer;
            if (segmentDrawer != null) {
                segmentDrawer.drawRange(canvas, paint, 0.0f, first.positionX, spec.color, alpha, mode);
                this.renderer.drawRange(canvas, paint, last.positionY, 1.0f, spec.color, alpha, mode);
            } else {
                canvas.save();
                last.getClass();
                canvas.rotate(0.0f);
                this.renderer.drawRange(canvas, paint, last.positionY, first.positionX + 1.0f, spec.color, alpha, mode);
                canvas.restore();
            }
        }

        int segmentIndex = 0;
        while (segmentIndex < ((ArrayList) this.segmentTracker.owner).size()) {
            ItemGeometry segment = (ItemGeometry) ((ArrayList) this.segmentTracker.owner).get(segmentIndex);
            // Each segment's radius is overwritten with the drawable's current rotation on every
            // frame.
            segment.radius = getRotation();
            float width = segment.positionX;
            float startAngle = segment.positionY;
            int segmentColor = segment.columns;
            int startCap = segment.rows;
            float endCap = segment.scale;
            boolean computeGaps = segment.active;
            BarIndicatorDrawer renderer = this.renderer;

            int alpha2 = this.offset;
            renderer.getClass();
            // Combines the segment's color with the drawable's alpha from offset.
            int applyAlpha = ArrayUtil.applyAlpha(segmentColor, alpha2);
            renderer.active = computeGaps;
            renderer.drawSegment(canvas, paint, width, startAngle, applyAlpha, startCap, startCap, endCap, segment.radius, true);
            // Fills the track from the previous segment's end to this segment's start, for example
            // from 0.4 to 0.6 in the example above.
            if (segmentIndex > 0 && !oneHundredState && spec instanceof ProgressSpec) {
                ItemGeometry prevSegment = (ItemGeometry) ((ArrayList) this.segmentTracker.owner).get(segmentIndex - 1);
                this.renderer.drawRange(canvas, paint, prevSegment.positionY, width, spec.color, alpha, mode);
            }
            segmentIndex++;
        }

        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.renderer.getHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        this.renderer.getClass();
        // -1 tells the view that this drawable has no intrinsic width, so it takes whatever width
        // it is given.
        return -1;
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart, boolean animate) {
        boolean result = super.setVisible(visible, restart, animate);
        if (this.animator != null) {
            Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0F);
        }
        // Both calls can happen in one call: onRegister runs when not running, and onDestroy runs
        // when becoming visible with animation.
        if (!isRunning()) {
            this.segmentTracker.onRegister();
        }
        if (visible && animate) {
            this.segmentTracker.onDestroy();
        }
        return result;
    }

    public ProgressDrawable2(Context context, ProgressSpec spec) {
        super(context, spec);
    }
}
