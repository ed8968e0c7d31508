package unnamed;

/**
 * Sizes and positions of the monitoring control, worked out from the view size and the number of
 * buttons. The buttons sit on the upper half of a circle (orbit) around (centerX, centerY): button
 * i at angle startAngle + i * angleStep, the first on the left, the last on the right. All radii
 * scale with buttonRadius, the radius of the draggable centre handle.
 */
public final class ControlLayout {
    public final float centerX;
    public final float centerY;
    public final float orbitRadius;
    public final double startAngle;
    public final double angleStep;
    /** Radius of the centre handle; the button icons are sized from it too. */
    public final float buttonRadius;
    /** Radius of a button's circle. */
    public final float handleRadius;
    /** Radius of a button's ring and of its press glow. */
    public final float glowRadius;
    /** Radius of the centre handle while it is held. */
    public final float grownRadius;
    /** Radius of the centre handle's shadow. */
    public final float shadowRadius;
    /** Radius within which a touch hits a button. */
    public final float hitRadius;
    public final int handleBitmapWidth;
    public final int handleBitmapHeight;
    public final int centerBitmapWidth;
    public final int centerBitmapHeight;

    public ControlLayout(int width, int height, int count) {
        // The orbit with its buttons takes 2 orbit radii plus 3 glow radii across and 1 orbit
        // radius plus 3 glow radii down, with glowRadius = 1.5 buttonRadius.
        float b = Math.min(width / (2f / 0.3f + 4.5f), height / (1f / 0.3f + 4.5f));
        buttonRadius = b;
        handleRadius = b * 1.15f;
        glowRadius = b * 1.5f;
        grownRadius = b * 1.4f;
        shadowRadius = b * 1.2f;
        hitRadius = glowRadius;
        orbitRadius = Math.min(width / 2f - glowRadius * 1.5f, height - glowRadius * 3f);
        centerX = width / 2f;
        // The buttons span from centerY - orbitRadius to centerY, centred in the height.
        centerY = (height + orbitRadius) / 2f;
        startAngle = 0.0;
        angleStep = count > 1 ? Math.PI / (count - 1) : 0.0;
        // The ring is stroked 1.5 times as wide as the gap between circle and glow radius.
        int handleSize = (int) Math.ceil(2f * (glowRadius + (glowRadius - handleRadius) * 0.75f)) + 2;
        handleBitmapWidth = handleSize;
        handleBitmapHeight = handleSize;
        int centerSize = (int) Math.ceil(2f * Math.max(shadowRadius, buttonRadius * 1.2f)) + 2;
        centerBitmapWidth = centerSize;
        centerBitmapHeight = centerSize;
    }
}
