package unnamed;

import android.view.View;

/**
 * Parent of nested scrolling that is told the input type (0 touch, 1 fling) of each scroll step.
 */
public interface TypedScrollParent {

    /** A child scrolled and passes on what it consumed and what is left, for the given type. */
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
}
