/*
 * Two-component offset and scale, plus an android Matrix. scaleBy scales only the second component
 * of each, translateBy shifts only the first offset component, and reset returns to zero offset,
 * scale (1, 0) and an identity matrix.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.Arrays;

public final class PointerMatrix {
    public final float[] offset;
    public final float[] scale;

    public final Matrix matrix;

    public PointerMatrix() {
        offset = new float[2];
        // The default scale is (1, 0), not (1, 1). reset restores the same pair.
        final float[] arr0 = scale = new float[2];
        arr0[0] = 1.0F;
        matrix = new Matrix();
    }

    public final void scaleBy(float k) {
        // Multiplying by 1.0 leaves the first components unchanged. For example, offset (3, 4)
        // with scaleBy(2) becomes (3, 8).
        offset[0] *= 1.0f;
        offset[1] *= k;
        scale[0] *= 1.0f;
        scale[1] *= k;
    }

    public final void translateBy(float v) {
        offset[0] += v;
        offset[1] += 0.0f;
    }

    public final void reset() {
        Arrays.fill(offset, 0.0f);
        scale[0] = 1.0f;
        Arrays.fill(scale, 1, 2, 0.0f);
        matrix.reset();
    }

    public PointerMatrix(float[] matrix, float[] vector) {
        offset = new float[2];
        // Copies the first two elements of each array. An array shorter than two throws
        // IndexOutOfBoundsException.
        System.arraycopy(matrix, 0, this.offset, 0, 2);
        scale = new float[2];
        System.arraycopy(vector, 0, this.scale, 0, 2);
        this.matrix = new Matrix();
    }
}
