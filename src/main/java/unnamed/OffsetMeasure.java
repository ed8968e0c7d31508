/*
 * Wraps another corner size and adds a fixed offset to its computed size, clamped at zero. Nested
 * wrappers are flattened in the constructor, so equality and hashing compare the innermost base
 * and the summed offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetMeasure implements CornerSize {
    public final CornerSize base;
    public final float offset;

    public OffsetMeasure(float f, CornerSize cornerSize) {
        // For example, wrapping an offset-2 wrapper around base B with offset 3 yields base B with
        // offset 5.
        while (cornerSize instanceof OffsetMeasure) {
            f += ((OffsetMeasure) cornerSize).offset;
            cornerSize = ((OffsetMeasure) cornerSize).base;
        }
        this.base = cornerSize;
        this.offset = f;
    }

    @Override
    public final float computeSize(RectF rectF) {
        // A negative sum gives 0; for example, base 4 with offset -6 gives 0.
        return Math.max(0.0f, this.base.computeSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetMeasure)) {
            return false;
        }
        OffsetMeasure offsetMeasure = (OffsetMeasure) obj;
        return this.base.equals(offsetMeasure.base) && this.offset == offsetMeasure.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.base, Float.valueOf(this.offset)});
    }
}
