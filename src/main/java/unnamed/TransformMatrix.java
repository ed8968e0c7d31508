package unnamed;

/**
 * A 3x3 transform matrix, its nine values in row order.
 */
public final class TransformMatrix {
    public final float[] values = new float[9];
}
