package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One piece (line or arc) of a PathBuilder, given in the corner's own coordinates and appended to
 * a path under a transform.
 */
public abstract class PathSegment {
    /** Scratch matrices for the inverse of the transform, one per segment. */
    public final Matrix localMatrix = new Matrix();
    public final Matrix scratchMatrix = new Matrix();

    public abstract void applyTo(Matrix matrix, Path path);
}
