package unnamed;

/**
 * Look of a progress indicator: track thickness (size), wave amplitude around it (spacing),
 * corner radii, indicator colors and the show/hide behaviours.
 */
public class IndicatorSpec {
    /** Track thickness in pixels. */
    public int size;
    /** Room kept above and below the track (wave amplitude) in pixels. */
    public int spacing;
    /** Track corner radius and the largest radius of the inner corners, in pixels. */
    public int radius;
    public int maxRadius;
    /** Indicator colors, cycled by indeterminate animations; values is the same list. */
    public int[] colors = new int[0];
    public int[] values = new int[0];
    /** Show behaviour: 2 grows from the bottom. */
    public int gravity;
    /** Hide behaviour: 1 shrinks to the top, 3 scales away. */
    public int direction;
    /** Draws right to left. */
    public boolean mirrored;
    /** Multiplier of the indeterminate animation durations. */
    public float durationScale = 1.0f;

    /** Keeps the radii within half the thickness and the values array in step with colors. */
    public void update() {
        radius = Math.min(radius, size / 2);
        maxRadius = Math.min(maxRadius, size / 2);
        values = colors;
    }

    public final int getRadius() {
        return radius;
    }

    public final float getMaxRadius() {
        return maxRadius;
    }
}
