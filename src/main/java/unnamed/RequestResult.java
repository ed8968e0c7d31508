package unnamed;

import android.graphics.Typeface;

/**
 * Outcome of a font request: the typeface, or a failure code (-1 provider not found, -2 wrong
 * certificates, -3 font load error, a positive code from the provider).
 */
public final class RequestResult {
    public final Typeface typeface;
    /** 0 when the typeface was loaded. */
    public final int result;

    public RequestResult(final int result) {
        this.typeface = null;
        this.result = result;
    }

    public RequestResult(final Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }
}
