/*
 * Static helpers that read colors from the current theme. Single-attribute lookups go through a
 * shared one-element array. A disabled color comes from a stateful color list if there is one,
 * otherwise from the base color with its alpha scaled by the theme's disabledAlpha.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColors {
    public static final int[] STATE_DISABLED_SET = {-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED_SET = {android.R.attr.state_focused};
    public static final int[] STATE_PRESSED_SET = {android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public static void checkAppCompatTheme(View v, Context context) {
        TypedArray a = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            if (!a.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                // A missing windowActionBar attribute is only logged; nothing is thrown.
                Log.e("ThemeUtils", "View " + v.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }

    public static int getDisabledThemeAlphaColor(Context context, int normalColor) {
        ColorStateList tintList = getThemeAttrColorStateList(context, normalColor);
        if (tintList != null && tintList.isStateful()) {
            // The list's default color is used when it has no disabled-state entry.
            return tintList.getColorForState(STATE_DISABLED_SET, tintList.getDefaultColor());
        } else {
            // Each thread keeps one TypedValue and creates it on first use.
            ThreadLocal<TypedValue> tlTypedValue = typedValueCache;
            TypedValue value = tlTypedValue.get();
            if (value == null) {
                value = new TypedValue();
                tlTypedValue.set(value);
            }

            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(android.R.attr.disabledAlpha, value, true);
            float disabledAlpha = value.getFloat();

            int baseColor = getThemeAttrColor(context, normalColor);
            // Example: a base alpha of 255 and a disabledAlpha of 0.5 give round(127.5) = 128.
            return ColorTools.withAlpha(baseColor, Math.round(Color.alpha(baseColor) * disabledAlpha));
        }
    }

    public static int getThemeAttrColor(Context context, int attr) {
        // One static array is reused; attr is written into slot 0 before each lookup.
        int[] tmp = singleAttrArray;
        tmp[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, tmp);
        try {
            // An attribute that doesn't resolve returns 0, which is fully transparent.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        int[] tmp = singleAttrArray;
        tmp[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, tmp);
        try {
            // A referenced resource is loaded through the context. When there is no id, or that load
            // gives null, the TypedArray's own list is used.
            ColorStateList value = a.hasValue(0) ? a.getResourceId(0, 0) != 0 ? context.getColorStateList(a.getResourceId(0, 0)) : null : null;
            return value != null ? value : a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    public static final int[] singleAttrArray = new int[1];
}
