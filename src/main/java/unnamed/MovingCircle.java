package unnamed;

import android.graphics.Canvas;

/**
 * A filled circle of the peephole background.
 */
public final class MovingCircle extends RevealCircle {

    public MovingCircle(float centerX, float centerY, float radius, int scrimColor, int strokeColor) {
        super(centerX, centerY, radius, scrimColor, strokeColor);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
