package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The timeline column of the activity log: small dots down the whole height, and for an entry
 * (kind >= 0) a large dot near the top in place of the small ones it covers. Kind -1 draws only
 * the small dots, for the spacers above and below the list.
 */
public final class TimelineDrawable extends Drawable {
    public final TimelineStyle style;
    public final int kind;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineDrawable(TimelineStyle style, int kind) {
        this.style = style;
        this.kind = kind;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float small = style.smallDotSize;
        float step = small + style.dotSpacing;
        float skipFrom = Float.MAX_VALUE, skipTo = -1f;
        if (kind >= 0) {
            float large = style.largeDotSize;
            float cy = bounds.top + style.dotPaddingTop + large / 2f;
            paint.setColor(style.largeDotColor);
            canvas.drawCircle(cx, cy, large / 2f, paint);
            skipFrom = cy - large / 2f - style.dotSpacing;
            skipTo = cy + large / 2f + style.dotSpacing;
        }
        if (step <= 0f)
            return;
        paint.setColor(style.smallDotColor);
        for (float y = bounds.top + step / 2f; y < bounds.bottom; y += step) {
            if (y + small / 2f > skipFrom && y - small / 2f < skipTo)
                continue;
            canvas.drawCircle(cx, y, small / 2f, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(Math.max(style.largeDotSize, style.smallDotSize));
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
