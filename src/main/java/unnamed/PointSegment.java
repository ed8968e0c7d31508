/*
 * Adds a straight line to (x, y) in the path's untransformed coordinates: it undoes matrix, draws,
 * then reapplies it.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PointSegment extends PathSegment {
    public float x, y;

    @Override
    public final void applyTo(final Matrix matrix, final Path path) {
        matrix.invert(localMatrix);
        path.transform(localMatrix);
        path.lineTo(x, y);
        path.transform(matrix);
    }
}
