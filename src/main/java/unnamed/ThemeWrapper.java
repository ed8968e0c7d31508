package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Applies a component's materialThemeOverlay (from its attributes or default style) to its
 * context, and then the android:theme of the attributes, if any.
 */
public final class ThemeWrapper {

    private ThemeWrapper() {
    }

    /** Returns context itself when there is no overlay or it already carries this one. */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {MaterialAttrs.materialThemeOverlay}, defStyleAttr, defStyleRes);
        int overlayId = a.getResourceId(0, 0);
        a.recycle();
        boolean hasOverlay = context instanceof ThemeOverlayContext
                && ((ThemeOverlayContext) context).themeResId == overlayId;
        if (overlayId == 0 || hasOverlay) {
            return context;
        }
        Context wrapped = new ThemeOverlayContext(context, overlayId);
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.theme});
            int themeId = t.getResourceId(0, 0);
            t.recycle();
            if (themeId != 0) {
                wrapped.getTheme().applyStyle(themeId, true);
            }
        }
        return wrapped;
    }
}
