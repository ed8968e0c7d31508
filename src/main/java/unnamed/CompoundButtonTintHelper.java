package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Keeps the support tint of a compound button's button drawable and applies it.
 */
public final class CompoundButtonTintHelper {
    /** android:buttonTint, android:buttonTintMode. */
    private static final int[] ATTRS = {android.R.attr.buttonTint, android.R.attr.buttonTintMode};

    public final CompoundButton view;
    /** The ColorStateList set for the button, or null. */
    public Object buttonTintList;
    /** The PorterDuff.Mode set for the button, or null. */
    public Object buttonTintMode;
    public boolean hasButtonTint;
    public boolean hasButtonTintMode;
    /** Set while setButtonDrawable applies the tint, so the nested call skips it. */
    public boolean skipNextApply;

    public CompoundButtonTintHelper(CompoundButton view) {
        this.view = view;
    }

    /** Reads the button tint and mode from the layout attributes. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                buttonTintList = a.getColorStateList(0);
                hasButtonTint = true;
            }
            if (a.hasValue(1)) {
                buttonTintMode = DrawableUtil.parseTintMode(a.getInt(1, -1), null);
                hasButtonTintMode = true;
            }
        } finally {
            a.recycle();
        }
        applyTint();
    }

    /** Applies the tint and mode that were set to the button drawable. */
    public void applyTint() {
        if (view.getButtonDrawable() == null) {
            return;
        }
        if (hasButtonTint) {
            view.setButtonTintList((ColorStateList) buttonTintList);
        }
        if (hasButtonTintMode) {
            view.setButtonTintMode((PorterDuff.Mode) buttonTintMode);
        }
    }
}
