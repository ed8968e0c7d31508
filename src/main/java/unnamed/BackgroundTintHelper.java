package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps the support background tint of a view and applies it to the view's background drawable.
 */
public final class BackgroundTintHelper {
    /** android:backgroundTint, android:backgroundTintMode. */
    private static final int[] ATTRS = {android.R.attr.backgroundTint, android.R.attr.backgroundTintMode};

    public final View view;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public BackgroundTintHelper(View view) {
        this.view = view;
    }

    /** Reads the background tint and mode from the layout attributes and applies them. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                tintList = a.getColorStateList(0);
            }
            if (a.hasValue(1)) {
                tintMode = DrawableUtil.parseTintMode(a.getInt(1, -1), null);
            }
        } finally {
            a.recycle();
        }
        applyTint();
    }

    public ColorStateList getTintList() {
        return tintList;
    }

    public void setTintList(ColorStateList tint) {
        tintList = tint;
        applyTint();
    }

    public PorterDuff.Mode getTintMode() {
        return tintMode;
    }

    public void setTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
        applyTint();
    }

    /** A new background drawable was set: the kept tint is applied to it. */
    public void onBackgroundChanged() {
        applyTint();
    }

    /** A background resource was set: the kept tint is applied to the new drawable. */
    public void onBackgroundResource(int resId) {
        applyTint();
    }

    /**
     * Applies the kept tint and mode to the background; the platform tints it for the current
     * drawable state. Nothing happens without a background or when the values are already set.
     */
    public void applyTint() {
        if (view.getBackground() == null) {
            return;
        }
        if (tintList != null && view.getBackgroundTintList() != tintList) {
            view.setBackgroundTintList(tintList);
        }
        if (tintMode != null && view.getBackgroundTintMode() != tintMode) {
            view.setBackgroundTintMode(tintMode);
        }
    }
}
