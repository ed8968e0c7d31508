package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Draws the shadow of one piece of a PathBuilder (an arc or a line) with a ShadowPainter.
 */
public abstract class ShadowOperation {
    public abstract void draw(Matrix matrix, ShadowPainter shadowRenderer, int shadowElevation, Canvas canvas);
}
