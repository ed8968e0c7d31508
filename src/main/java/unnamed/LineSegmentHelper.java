package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Shadow of a straight line of a PathBuilder, from a start point to the PointSegment's point: a
 * band of shadow elevation wide, fading away from the line.
 */
public final class LineSegmentHelper extends ShadowOperation {
    public final PointSegment point;
    public final float startX;
    public final float startY;

    public LineSegmentHelper(PointSegment point, float startX, float startY) {
        this.point = point;
        this.startX = startX;
        this.startY = startY;
    }

    /** Heading of the line in degrees, e.g. 0 along +x and 90 along +y. */
    public final float getAngle() {
        return (float) Math.toDegrees(Math.atan2(point.y - startY, point.x - startX));
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowRenderer, int shadowElevation, Canvas canvas) {
        float length = (float) Math.hypot(point.y - startY, point.x - startX);
        if (length <= 0.0f || shadowElevation <= 0) {
            return;
        }
        Matrix transform = new Matrix(matrix);
        transform.preTranslate(startX, startY);
        transform.preRotate(getAngle());
        RectF band = new RectF(0.0f, -shadowElevation, length, 0.0f);
        shadowRenderer.shadowPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, -shadowElevation,
                new int[] {shadowRenderer.startColor, shadowRenderer.middleColor, shadowRenderer.endColor},
                new float[] {0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(band, shadowRenderer.shadowPaint);
        canvas.restore();
    }
}
