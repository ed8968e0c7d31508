package unnamed;

import android.view.ViewGroup;

/**
 * Layout params of a child of a constraint layout.
 */
public class ConstraintLayoutParams extends ViewGroup.MarginLayoutParams {
    /** The child's baseline must be known even when nothing is attached to it. */
    public boolean needsBaseline;

    public ConstraintLayoutParams(int width, int height) {
        super(width, height);
    }
}
