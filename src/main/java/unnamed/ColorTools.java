package unnamed;

/**
 * Color arithmetic on packed ARGB ints.
 */
public final class ColorTools {

    private ColorTools() {
    }

    /** The color with its alpha replaced, e.g. 0xFF336699 with 0x80 gives 0x80336699. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
