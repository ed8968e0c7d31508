package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Keeps the support tint of a text view's compound drawables and applies it to them.
 */
public final class CompoundDrawableTintHelper {
    /** android:drawableTint, android:drawableTintMode. */
    private static final int[] ATTRS = {android.R.attr.drawableTint, android.R.attr.drawableTintMode};

    public final TextView view;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public CompoundDrawableTintHelper(TextView view) {
        this.view = view;
    }

    /** Reads the compound drawable tint and mode from the layout attributes. */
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
    }

    public PorterDuff.Mode getTintMode() {
        return tintMode;
    }

    public void setTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
    }

    /** Applies the kept tint and mode to the compound drawables, when they differ from the set ones. */
    public void applyTint() {
        if (tintList != null && view.getCompoundDrawableTintList() != tintList) {
            view.setCompoundDrawableTintList(tintList);
        }
        if (tintMode != null && view.getCompoundDrawableTintMode() != tintMode) {
            view.setCompoundDrawableTintMode(tintMode);
        }
    }
}
