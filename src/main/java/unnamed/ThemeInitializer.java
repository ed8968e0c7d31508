package unnamed;

import android.content.Context;

/**
 * Prepares the context a tinted widget is built with. Resources of API 21 and later tint
 * drawables themselves, so the context is used as it is.
 */
public final class ThemeInitializer {

    private ThemeInitializer() {
    }

    public static Context prepare(Context context) {
        return context;
    }
}
