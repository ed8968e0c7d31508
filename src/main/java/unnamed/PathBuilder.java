/*
 * Builds a shape as a list of path segments plus a second list of shadow pieces, tracking the last
 * point and the current heading in degrees. lineTo adds a point segment and a line shadow, first
 * turning toward the line's heading with arcTo. drawTo replays only the segments list onto an
 * Android Path through a Matrix. reset clears both lists and restarts at (0, radius).
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public final ArrayList segments = new ArrayList();
    public final ArrayList arcs = new ArrayList();
    public float lastX;
    public float lastY;
    public float radius;
    public float currentAngle;
    public float sweepAngle;

    public PathBuilder() {
        // Starts with radius 0 and a heading of 270 degrees.
        this.reset(0.0f, 270.0f, 0.0f);
    }

    public final void arcTo(float endAngle) {
        if (this.currentAngle != endAngle) {
            // Adding 360 before the modulo keeps the turn in 0..360, e.g. from 350 to 10 gives (10
            // - 350 + 360) % 360 = 20.
            float sweep = (endAngle - this.currentAngle + 360.0f) % 360.0f;
            // Turns over 180 degrees add no arc and leave currentAngle unchanged.
            if (!(sweep > 180.0f)) {
                float x = this.lastX;
                float y = this.lastY;
                // Both corners are the last point, so the arc's bounds collapse to that point.
                ArcParams params = new ArcParams(x, y, x, y);
                params.startAngle = this.currentAngle;
                params.sweepAngle = sweep;
                ShadowArcDrawer shape = new ShadowArcDrawer(params);
                arcs.add(shape);
                currentAngle = endAngle;
            }
        }
    }

    public final void drawTo(Matrix matrix, Path path) {
        ArrayList segments = this.segments;
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            ((PathSegment) segments.get(i)).applyTo(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        PointSegment point = new PointSegment();
        point.x = x;
        point.y = y;
        segments.add(point);
        LineSegmentHelper helper = new LineSegmentHelper(point, lastX, lastY);
        // Both angles are the line's angle plus 270, so the arc turns to the line's heading and
        // the heading stays there after the line.
        float startAngle = (helper.getAngle() + 270.0f);
        float endAngle = (helper.getAngle() + 270.0f);
        arcTo(startAngle);
        arcs.add(helper);
        currentAngle = endAngle;
        lastX = x;
        lastY = y;
    }

    public final void reset(float radius, float position, float fromAngle) {
        this.radius = radius;
        lastX = 0.0f;
        lastY = radius;
        currentAngle = position;
        // e.g. position 270 with fromAngle 180 gives 450 % 360 = 90.
        sweepAngle = (position + fromAngle) % 360.0f;
        this.segments.clear();
        this.arcs.clear();
    }
}
