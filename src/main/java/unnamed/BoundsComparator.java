package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

/**
 * Compares two nodes based on their bounds in screen. The nodes are first tested to the Y axis
 * and next to the X axis, so nodes in the same row are ordered horizontally and not from top
 * to bottom.
 */
public final class BoundsComparator implements Comparator {
    /**
     * The Rects are reused on every compare, so one comparator must not be used by concurrent
     * sorts.
     */
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();
    public final boolean isRtl;
    public final mq0Holder focusOwner;

    public BoundsComparator(final boolean isRtl, final mq0Holder focusOwner) {
        this.isRtl = isRtl;
        this.focusOwner = focusOwner;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Elements must be AccessibilityNodeInfoCompat, otherwise a ClassCastException is thrown.
        // Example: with equal tops and lefts of 0 and 50, LTR returns -1 and RTL returns 1, so the
        // rightmost node comes first.
        final AccessibilityNodeInfoCompat first = (AccessibilityNodeInfoCompat) o1;
        final AccessibilityNodeInfoCompat second = (AccessibilityNodeInfoCompat) o2;
        first.mInfo.getBoundsInScreen(this.firstBounds);
        second.mInfo.getBoundsInScreen(this.secondBounds);

        // First we compare the two top bounds. If they are different we know
        // which node should go before the other.
        if (firstBounds.top < secondBounds.top) {
            return -1;
        }
        if (firstBounds.top > secondBounds.top) {
            return 1;
        }

        // If the top bounds are the same we check the left bounds. The order is
        // reversed for RTL.
        if (firstBounds.left < secondBounds.left) {
            return isRtl ? 1 : -1;
        }
        if (firstBounds.left > secondBounds.left) {
            return isRtl ? -1 : 1;
        }

        // If the top and left bounds are the same then we check the bottom bounds.
        if (firstBounds.bottom < secondBounds.bottom) {
            return -1;
        }
        if (firstBounds.bottom > secondBounds.bottom) {
            return 1;
        }

        // Finally the right bounds, again reversed for RTL.
        if (firstBounds.right < secondBounds.right) {
            return isRtl ? 1 : -1;
        }
        if (firstBounds.right > secondBounds.right) {
            return isRtl ? -1 : 1;
        }
        return 0;
    }
}
