/*
 * Appends an elliptical arc to a path kept in transformed coordinates. The path is mapped back
 * through the inverse matrix, the arc is added from the stored bounds and angles, and the path is
 * mapped forward again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcParams extends PathSegment {

    public static final RectF tempRect = new RectF();

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public float startAngle;
    public float sweepAngle;

    public ArcParams(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void applyTo(Matrix matrix, Path dst) {
        Matrix endTransform = this.scratchMatrix;
        // Inverting into the reusable scratch matrix lets the arc be added in untransformed space.
        matrix.invert(endTransform);
        dst.transform(endTransform);

        float right = this.right;
        float bottom = this.bottom;
        tempRect.set(this.left, this.top, right, bottom);
        // With forceMoveTo false, the arc is joined to the path's last point by a line.
        dst.arcTo(tempRect, startAngle, sweepAngle, false);
        dst.transform(matrix);
    }
}
