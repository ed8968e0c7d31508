package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Context whose theme is the base context's theme with one overlay style applied on top; it
 * remembers the overlay so the same overlay is not applied twice.
 */
public class ThemeOverlayContext extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeOverlayContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
