package unnamed;

import android.view.View;

/**
 * Parent of nested scrolling that reports the distance it consumed itself.
 */
public interface ConsumingScrollParent extends TypedScrollParent {

    /**
     * Like the typed call, and the parent adds the distance it consumed to consumed[0] (x) and
     * consumed[1] (y).
     */
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
            int[] consumed);
}
