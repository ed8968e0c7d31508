package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Paints and colors of the drawn shadows of a shape: the shadow colour fades from startColor at
 * the edge through middleColor to endColor (transparent) at the outer rim.
 */
public final class ShadowPainter {
    /** Gradient colors and stops of the arc shadows, rewritten by each arc drawer. */
    public static final int[] arcColors = new int[4];
    public static final float[] arcStops = new float[] {0.0f, 0.0f, 0.5f, 1.0f};

    public final Paint shadowPaint = new Paint();
    /** Clears the inside of an arc so the shadow stays outside the shape. */
    public final Paint clearPaint = new Paint();
    public final Path scratchPath = new Path();
    public int startColor;
    public int middleColor;
    public int endColor;

    public ShadowPainter() {
        setShadowColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    /** The three gradient colors at alpha 0x44, 0x14 and 0 of the shadow color. */
    public final void setShadowColor(int color) {
        startColor = ColorTools.withAlpha(color, 0x44);
        middleColor = ColorTools.withAlpha(color, 0x14);
        endColor = ColorTools.withAlpha(color, 0);
        shadowPaint.setColor(startColor);
    }
}
