/*
 * Covers everything outside a circle with the scrim color and then outlines the circle, using the
 * center, radius and colors held by RevealCircle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class RingShape extends RevealCircle {
    public final Path clipPath  = new Path();
    public final Paint strokePaint;

    public RingShape(float centerX, float centerY, float radius, int scrimColor, int strokeColor) {
        super(centerX, centerY, radius, scrimColor, strokeColor);
        // Flags 5 combine anti-aliasing (1) and dithering (4).
        Paint paint = new Paint(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F);
        paint.setColor(strokeColor);
        strokePaint = paint;
        clipPath.reset();
        // The clip path is built once, here, from the constructor's circle, and draw reuses it.
        clipPath.addCircle(centerX, centerY, radius, Path.Direction.CCW);
    }

    @Override
    public final void draw(Canvas canvas) {
        float x = centerX;
        float y = centerY;
        float r = radius;
        // Fill everything outside the circle, then outline it
        canvas.save();
        canvas.clipOutPath(clipPath);
        canvas.drawColor(scrimColor);
        canvas.restore();
        // The outline is drawn with the 2-pixel stroke first and then with the inherited paint.
        canvas.drawCircle(x, y, r, strokePaint);
        canvas.drawCircle(x, y, r, paint);
    }
}
