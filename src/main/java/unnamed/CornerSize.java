package unnamed;

import android.graphics.RectF;

/**
 * Size of one corner of a shape, computed for the bounds the shape is drawn in.
 */
public interface CornerSize {
    float computeSize(RectF bounds);
}
