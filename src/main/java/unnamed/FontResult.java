package unnamed;

import android.graphics.Typeface;

/**
 * Result of a font request: the typeface when result is 0, else the failure code.
 */
public final class FontResult {
    public final Typeface typeface;
    public final int result;

    public FontResult(Typeface typeface, int result) {
        this.typeface = typeface;
        this.result = result;
    }
}
