package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Forwards a child drawable's invalidate and scheduling requests to the ProgressDrawable, so the
 * child redraws through its host.
 */
public final class DrawableCallbackDelegate implements Drawable.Callback {

    public final ProgressDrawable loadingDrawable;

    public DrawableCallbackDelegate(ProgressDrawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        this.loadingDrawable.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.loadingDrawable.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        this.loadingDrawable.unscheduleSelf(what);
    }
}
