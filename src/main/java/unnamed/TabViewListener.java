package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dortavan.common.SlidingTabLayout;

/**
 * Accessibility for the tab layout. Kind 0 sits on a tab and reports it as an item of the tab row,
 * selected or not; any other kind sits on the strip and reports it as a one-row collection with a
 * column per tab.
 */
public final class TabViewListener extends View.AccessibilityDelegate {
    public final SlidingTabLayout layout;
    public final byte kind;

    public TabViewListener(SlidingTabLayout layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        TabIndicatorLayout strip = layout.tabStrip;
        switch (kind) {
            case 0:
                int column = strip.indexOfChild(host);
                info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        0, 1, column, 1, false, host.isSelected()));
                info.setSelected(host.isSelected());
                return;
            default:
                info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(
                        1, strip.getChildCount(), false, AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE));
                return;
        }
    }
}
