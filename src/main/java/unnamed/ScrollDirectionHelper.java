package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Platform accessibility action that exists from API 34 on.
 */
public final class ScrollDirectionHelper {

    public static AccessibilityNodeInfo.AccessibilityAction getActionScrollInDirection() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
