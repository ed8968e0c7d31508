package unnamed;

/**
 * Colours and sizes (px) of the activity log's timeline: a column of small dots with a large
 * dot at each entry.
 */
public final class TimelineStyle {
    public int smallDotColor;
    public int largeDotColor;
    /** Diameters of the dots. */
    public float smallDotSize;
    public float largeDotSize;
    /** Gap between two dots. */
    public float dotSpacing;
    /** Space above an entry's large dot. */
    public float dotPaddingTop;
}
