package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link CornerSize} that specifies the size of the side corners as a percentage of the smallest
 * side of the shape area.
 */
public final class PercentSizeRule implements CornerSize {

    private final float percent;

    public PercentSizeRule(float percent) {
        this.percent = percent;
    }

    @Override
    public float computeSize(RectF bounds) {
        // percent is a fraction: 0.5 on a 200×100 rectangle gives 50.
        return Math.min(bounds.width(), bounds.height()) * percent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof PercentSizeRule)) {
            return false;
        }

        PercentSizeRule that = (PercentSizeRule) o;
        // Exact float match on percent.
        return this.percent == that.percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {percent});
    }

    @Override
    public String toString() {
        // Truncates toward zero: 0.255 prints "25%".
        return ((int) (percent * 100)) + "%";
    }
}
