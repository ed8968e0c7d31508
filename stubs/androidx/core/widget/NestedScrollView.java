package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Shrunk NestedScrollView on the platform ScrollView, which already scrolls nested children.
 * Adds the scroll range and the scroll-by step that the accessibility delegate uses.
 */
public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How far the content can scroll: its height beyond the viewport, or 0. */
    public final int getScrollRange() {
        if (getChildCount() == 0)
            return 0;
        View child = getChildAt(0);
        return Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /** Scrolls by (dx, dy), smoothly when smooth is set. */
    public final void v(int dx, int dy, boolean smooth) {
        if (smooth)
            smoothScrollBy(dx, dy);
        else
            scrollBy(dx, dy);
    }
}
