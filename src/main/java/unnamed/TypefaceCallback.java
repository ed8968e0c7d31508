package unnamed;

import android.graphics.Typeface;

/**
 * Told when a requested typeface has loaded.
 */
public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
