/*
 * Prepares the canvas and sizing fields for a bar-shaped indicator before the subclass draws. draw
 * refreshes the spec, rebuilds the path only when the target width changes, moves the origin and
 * clips to the indicator band, then stores size, radii and spacing scaled by the given fraction.
 * Gravity and direction settings can flip or shift the canvas or scale the drawing. draw requires
 * this object to be a BarIndicatorDrawer, as it casts to it throughout.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

public abstract class IndicatorDrawer {
    public final Path path = new Path();
    public final Path clipPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure(path, false);
    public final IndicatorSpec spec;
    public final Matrix matrix;

    public IndicatorDrawer(IndicatorSpec indicatorSpec) {
        this.spec = indicatorSpec;
        this.matrix = new Matrix();
    }

    /**
     * Direction of a 2D vector in degrees, from -180 to 180; {0, 1} gives 90.
     */
    public static float angleOf(float[] vector) {
        return (float) Math.toDegrees(Math.atan2(vector[1], vector[0]));
    }

    public int computeSize() {
        // Size plus spacing on both sides; spacing 4 and size 10 give 18.
        return (this.spec.spacing * 2) + this.spec.size;
    }

    public abstract void updatePath();

    public final void draw(Canvas canvas, Rect rect, float fraction, boolean useGravity, boolean useDirection) {
        this.spec.update();
        // The path is cached and rebuilt only when the rect width differs from the last draw.
        if (((BarIndicatorDrawer) this).width != rect.width()) {
            ((BarIndicatorDrawer) this).width = rect.width();
            ((BarIndicatorDrawer) this).updatePath();
        }
        float computeSize = ((BarIndicatorDrawer) this).computeSize();
        // Centres horizontally; vertically, a rect taller than the indicator pushes the origin
        // down by half the excess. Height 40, size 18: 20 + 11 = 31, so the band spans 22 to 40,
        // flush with the bottom.
        canvas.translate(rect.left + (rect.width() / 2.0f), rect.top + (rect.height() / 2.0f) + Math.max(0.0f, (rect.height() - computeSize) / 2.0f));
        if (this.spec.mirrored) {
            canvas.scale(-1.0f, 1.0f);
        }
        float halfWidth = ((BarIndicatorDrawer) this).width / 2.0f;
        float halfHeight = computeSize / 2.0f;
        // The values set next cap each radius at half the size, then scale by fraction; size 10,
        // radius 8, fraction 0.5 gives 2.5. The X cap uses integer division, so size 11 caps at 5,
        // not 5.5.
        canvas.clipRect(-halfWidth, -halfHeight, halfWidth, halfHeight);
        ((BarIndicatorDrawer) this).scaledSize = this.spec.size * fraction;
        ((BarIndicatorDrawer) this).scaledRadiusX = Math.min(this.spec.size / 2, this.spec.getRadius()) * fraction;
        ((BarIndicatorDrawer) this).scaledSpacing = this.spec.spacing * fraction;
        ((BarIndicatorDrawer) this).scaledRadiusY = Math.min(this.spec.size / 2.0f, this.spec.getMaxRadius()) * fraction;
        if (useGravity || useDirection) {
            // Flips vertically for gravity 2 or direction 1.
            if ((useGravity && this.spec.gravity == 2) || (useDirection && this.spec.direction == 1)) {
                canvas.scale(1.0f, -1.0f);
            }
            if (useGravity || (useDirection && this.spec.direction != 3)) {
                // Shifts by half the size lost to scaling; size 10, fraction 0.4 gives 3.
                // Direction 3 alone gets no shift and uses drawScale instead.
                canvas.translate(0.0f, (this.spec.size * (1.0f - fraction)) / 2.0f);
            }
        }
        float drawScale = 1.0f;
        // drawScale stays 1 except for direction 3, where it takes the fraction.
        if (useDirection && this.spec.direction == 3) {
            drawScale = fraction;
        }
        ((BarIndicatorDrawer) this).drawScale = drawScale;
    }
}
