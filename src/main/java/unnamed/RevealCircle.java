package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A circle of the peephole background, in circle space. paint fills it with scrimColor; subclasses
 * decide how it is drawn. drawArc strokes the part of its outline between two points.
 */
public abstract class RevealCircle {
    public final float centerX;
    public final float centerY;
    public final float radius;
    public final int scrimColor;
    public final Paint paint;

    public RevealCircle(float centerX, float centerY, float radius, int scrimColor, int strokeColor) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.scrimColor = scrimColor;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setColor(scrimColor);
        this.paint = p;
    }

    public abstract void draw(Canvas canvas);

    /**
     * Squared distance from the centre, so callers compare against a squared radius.
     */
    public final float distanceSquared(float x, float y) {
        final float dx = x - centerX;
        final float dy = y - centerY;
        return dx * dx + dy * dy;
    }

    /**
     * Whether the point lies within the radius grown by delta (a negative delta shrinks it).
     */
    public final boolean contains(float x, float y, float delta) {
        final float r = radius + delta;
        return r > 0 && distanceSquared(x, y) <= r * r;
    }

    /**
     * Strokes the outline counter-clockwise from `from` to `to` with the given width and color.
     */
    public final void drawArc(Canvas canvas, PointF from, PointF to, float strokeWidth, int color) {
        final float start = (float) Math.toDegrees(Math.atan2(from.y - centerY, from.x - centerX));
        final float end = (float) Math.toDegrees(Math.atan2(to.y - centerY, to.x - centerX));
        float sweep = end - start;
        if (sweep < 0) {
            sweep += 360f;
        }
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        p.setColor(color);
        canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius),
                start, sweep, false, p);
    }
}
