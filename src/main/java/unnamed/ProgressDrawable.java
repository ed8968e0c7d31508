package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Base of the progress indicator drawables: the progress is the drawable level (0..10000), and
 * it grows in when shown and shrinks away when hidden (scale 0..1).
 */
public abstract class ProgressDrawable extends Drawable implements Animatable {
    public static final TypedProperty GROW_PROPERTY = new TypedProperty(Float.class, "growFraction", (byte) 0);

    public final Context context;
    public final ProgressSpec spec;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect clipBounds = new Rect();
    /** When set, the system animator duration scale is read before drawing. */
    public Object animator;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    /** Grow fraction: 1 fully shown, 0 gone. */
    public float scale = 1.0f;
    /** Drawable alpha, 0..255. */
    public int offset = 255;
    /** Rotation of the indicator in degrees. */
    public float rotation;

    public ProgressDrawable(Context context, ProgressSpec spec) {
        this.context = context;
        this.spec = spec;
        paint.setStyle(Paint.Style.FILL);
    }

    public final float getScale() {
        return scale;
    }

    /** The progress, level 0..10000 as 0..1. */
    public final float getProgress() {
        return getLevel() / 10000.0f;
    }

    public final float getRotation() {
        return rotation;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    // Material form of setVisible: animate picks the grow/shrink animation.
    public boolean setVisible(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisible(visible, restart);
        if (!animate) {
            scale = visible ? 1.0f : 0.0f;
            invalidateSelf();
            return changed;
        }
        if (visible) {
            if (hideAnimator != null) {
                hideAnimator.cancel();
            }
            showAnimator = ObjectAnimator.ofFloat(this, GROW_PROPERTY, scale, 1.0f);
            showAnimator.setDuration(500L);
            showAnimator.start();
        } else {
            if (showAnimator != null) {
                showAnimator.cancel();
            }
            hideAnimator = ObjectAnimator.ofFloat(this, GROW_PROPERTY, scale, 0.0f);
            hideAnimator.setDuration(500L);
            hideAnimator.start();
        }
        return changed;
    }

    @Override
    public void start() {
        setVisible(true, true, true);
    }

    @Override
    public void stop() {
        setVisible(false, false, true);
    }

    @Override
    public boolean isRunning() {
        return (showAnimator != null && showAnimator.isRunning()) || (hideAnimator != null && hideAnimator.isRunning());
    }

    @Override
    public void setAlpha(int alpha) {
        offset = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return offset;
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
