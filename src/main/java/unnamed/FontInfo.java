package unnamed;

import android.net.Uri;

/**
 * One font file that a font provider returned: its content URI (source), face index, weight,
 * italic flag, and the provider's result code (0 is OK).
 */
public final class FontInfo {
    public final Uri source;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontInfo(Uri source, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.source = source;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
