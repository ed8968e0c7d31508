package unnamed;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

/**
 * API reference redirection wrapper class for {@link android.graphics.drawable.Drawable}.
 */
public abstract class DrawableInsets {

    /**
     * See {@link Drawable#getOpticalInsets()}.
     *
     * @param drawable          the {@link Drawable} to get the insets from.
     * @return                  insets instance describing the difference between the drawable's
     *                          bounds and its optical bounds.
     */
    public static Insets getOpticalInsets(final Drawable drawable) {
        // Drawable.getOpticalInsets is available from API level 29 on; callers on older levels
        // must not reach this method.
        return drawable.getOpticalInsets();
    }
}
