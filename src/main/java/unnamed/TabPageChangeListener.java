package unnamed;

import android.view.View;

import com.dortavan.common.SlidingTabLayout;

/**
 * Page listener the tab layout puts on its pager. It moves the strip's indicator and scrolls the
 * tabs with the pager, marks the selected tab, then passes each call on to the layout's own
 * listener.
 */
public final class TabPageChangeListener implements ProgressListener2 {
    public final SlidingTabLayout layout;
    /** The pager's scroll state: 0 idle, 1 dragging, 2 settling. */
    public int scrollState;

    public TabPageChangeListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    /** The scroll state changed. */
    @Override
    public final void onStart(int state) {
        scrollState = state;
        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onStart(state);
        }
    }

    /** The pager scrolled: position is the page on the left, offset the fraction past it. */
    @Override
    public final void onProgress(float offset, int position, int offsetPixels) {
        TabIndicatorLayout strip = layout.tabStrip;
        int tabCount = strip.getChildCount();
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            return;
        }
        strip.selectedIndex = position;
        strip.positionOffset = offset;
        strip.invalidate();
        View selectedTitle = strip.getChildAt(position);
        int extraOffset = selectedTitle != null ? (int) (offset * selectedTitle.getWidth()) : 0;
        layout.scrollToTab(position, extraOffset);
        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onProgress(offset, position, offsetPixels);
        }
    }

    /**
     * A page was selected. While the pager is idle (a tap rather than a swipe) onProgress is not
     * called, so the indicator jumps here.
     */
    @Override
    public final void onFinish(int position) {
        TabIndicatorLayout strip = layout.tabStrip;
        if (scrollState == 0) {
            strip.selectedIndex = position;
            strip.positionOffset = 0f;
            strip.invalidate();
            layout.scrollToTab(position, 0);
        }
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(position == i);
        }
        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onFinish(position);
        }
    }
}
