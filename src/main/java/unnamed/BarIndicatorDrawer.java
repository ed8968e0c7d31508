package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws a linear progress bar: the track and the indicator are rounded bars along the width,
 * with positions given as fractions 0..1 of the width.
 */
public final class BarIndicatorDrawer extends IndicatorDrawer {
    /** Width the path was built for. */
    public int width;
    /** Thickness, corner radii and spacing as scaled by the grow fraction of the last draw. */
    public float scaledSize;
    public float scaledRadiusX;
    public float scaledRadiusY;
    public float scaledSpacing;
    /** Extra scale of the bar length (hide behaviour 3). */
    public float drawScale = 1.0f;
    /** Whether the segment being drawn is a determinate indicator. */
    public boolean active;

    private final RectF rect = new RectF();

    public BarIndicatorDrawer(IndicatorSpec spec) {
        super(spec);
    }

    /** The center line of the bar, from -width/2 to width/2. */
    @Override
    public final void updatePath() {
        path.rewind();
        path.moveTo(-width / 2.0f, 0.0f);
        path.lineTo(width / 2.0f, 0.0f);
        pathMeasure.setPath(path, false);
    }

    public final int getHeight() {
        return computeSize();
    }

    /** Fills the track from start to end with a gap of gapSize pixels next to the indicator. */
    public final void drawRange(Canvas canvas, Paint paint, float start, float end, int color, int alpha, int gapSize) {
        boolean wasActive = active;
        active = false;
        drawSegment(canvas, paint, start, end, ArrayUtil.applyAlpha(color, alpha), gapSize, gapSize, 0.0f, 0.0f, false);
        active = wasActive;
    }

    /**
     * Draws a rounded bar from start to end (fractions of the width; an end above 1 wraps no
     * further than the bar's end). startGap and endGap pixels are left out where the bar meets
     * another one, i.e. at a start above 0 and an end below 1.
     */
    public final void drawSegment(Canvas canvas, Paint paint, float start, float end, int color,
            int startGap, int endGap, float amplitude, float phase, boolean indicator) {
        start = ByteUtils.clamp(start, 0.0f, 1.0f);
        end = ByteUtils.clamp(end, 0.0f, 1.0f);
        float length = width * drawScale;
        float left = -length / 2.0f + start * length + (start > 0.0f ? startGap : 0);
        float right = -length / 2.0f + end * length - (end < 1.0f ? endGap : 0);
        if (right <= left) {
            return;
        }
        float half = scaledSize / 2.0f;
        float radius = Math.min(scaledRadiusX, half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        rect.set(left, -half, right, half);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
