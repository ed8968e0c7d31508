/*
 * Stores a fixed corner size and limits it to the rectangle being rounded when asked. Equality and
 * hashing use only that stored float.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(final float size) {
        super();
        this.size = size;
    }

    @Override
    public final float computeSize(final RectF rectF) {
        // The bounds passed are 0 and half the shorter side. For a 40 by 100 rectangle the upper
        // bound is 20, so a stored size of 30 is asked to fit within 20.
        return AppInfo.clamp(this.size, 0.0f, Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f));
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbsoluteCornerSize)) {
            return false;
        }
        final AbsoluteCornerSize absoluteCornerSize = (AbsoluteCornerSize)o;
        if (!(this.size == absoluteCornerSize.size)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The float is boxed into a one-element array, so the hash follows Float.hashCode of the
        // size.
        return Arrays.hashCode(new Object[] { this.size });
    }
}
