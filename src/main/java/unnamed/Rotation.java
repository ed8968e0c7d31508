/*
 * Maps any degree value onto the four right-angle rotations, recording for each whether it swaps
 * width and height.
 */
package unnamed;

public enum Rotation {
    ROT_0(0),
    ROT_90(90),
    ROT_180(180),
    ROT_270(270)
    ;

    public final boolean swapsDimensions;
    public final short degrees;

    private Rotation(final int def) {
        this.degrees = (short) def;
        // True only for 90 and 270.
        this.swapsDimensions = degrees % 180 != 0;
    }

    public static Rotation fromDegrees(final int rotation) {
        // Folds negatives and multiples of 360 into 0 to 359; for example, -90 gives (-90 + 360) %
        // 360 = 270, and 450 gives 90.
        final int alignedDegrees = ((rotation % 360) + 360) % 360;
        switch (alignedDegrees) {
            case 0:
                return ROT_0;
            case 90:
                return ROT_90;
            case 180:
                return ROT_180;
            case 270:
                return ROT_270;
            // Any value that is not a right angle, such as 45, logs a warning and returns null, so
            // callers must handle null.
            default:
                Logger3.logWarning(TextFormat.message(rotation, "FixMe: deg="));
                return null;
        }
    }
}
