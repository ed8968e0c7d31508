package unnamed;

/**
 * Base of the small numeric helper classes.
 */
public abstract class ByteUtils {

    /** The value limited to the range min..max. */
    public static float clamp(final float value, final float min, final float max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }
}
