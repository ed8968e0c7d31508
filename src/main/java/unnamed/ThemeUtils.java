package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Checks that a component's theme has what the component reads from it.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The theme of context must define colorPrimary (an AppCompat or MaterialComponents theme),
     * else the component cannot be styled and this throws.
     */
    public static void checkCompatibleTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(new int[] {ThemeAttributes.colorPrimary});
        boolean hasPrimary = a.hasValue(0);
        a.recycle();
        if (!hasPrimary) {
            throw new IllegalArgumentException(
                    "The style on this component requires your app theme to be Theme.AppCompat (or a descendant).");
        }
    }

    /**
     * Each of textAppearanceIndices (indices into styleable) must name a text appearance style
     * in attrs or the default style, else this throws. With no indices nothing is required.
     */
    public static void checkTextAppearance(Context context, AttributeSet attrs, int[] styleable,
            int defStyleAttr, int defStyleRes, int[] textAppearanceIndices) {
        if (textAppearanceIndices.length == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
        try {
            for (int index : textAppearanceIndices) {
                if (a.getResourceId(index, -1) == -1) {
                    throw new IllegalArgumentException(
                            "This component requires that you specify a valid TextAppearance attribute.");
                }
            }
        } finally {
            a.recycle();
        }
    }
}
