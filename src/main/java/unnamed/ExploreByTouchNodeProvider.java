/*
 * Exposes a virtual-view accessibility helper as a node provider. onCommand routes actions: id -1
 * goes to the real host view, focus and clear-focus actions update the helper's keyboard or
 * accessibility focus, and anything else goes to the helper's per-view handler. peekAt maps a
 * focus type to the focused virtual id and builds the node through peekItem.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ExploreByTouchNodeProvider extends ContentInfoWrapper {
    public final VirtualViewAccessibilityHelper exploreHelper;

    public ExploreByTouchNodeProvider(VirtualViewAccessibilityHelper helper) {
        super((byte) 1);
        this.exploreHelper = helper;
    }

    @Override
    public final boolean onCommand(int n, int n2, Bundle bundle) {
        VirtualViewAccessibilityHelper helper = this.exploreHelper;
        View view = helper.host;
        // Virtual id -1 stands for the host itself, so the action is performed directly on the
        // host view.
        if (n != -1) {
            if (n2 != 1) {
                if (n2 != 2) {
                    if (n2 != 64) {
                        if (n2 != 128) {
                            return helper.onPerformActionForVirtualView(n, n2);
                        }
                        // Clearing accessibility focus (128) succeeds only for the currently
                        // focused id, then redraws the host and sends a focus-cleared event
                        // (65536).
                        if (helper.accessibilityFocusedVirtualViewId == n) {
                            helper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                            view.invalidate();
                            helper.sendEventForVirtualView(n, 65536);
                            return true;
                        }
                        return false;
                    }
                    AccessibilityManager manager = helper.accessibilityManager;
                    // Accessibility focus (64) is granted only while accessibility and touch
                    // exploration are on; if another virtual view holds focus it is cleared first,
                    // so at most one holds it.
                    if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                        int n3 = helper.accessibilityFocusedVirtualViewId;
                        if (n3 != n) {
                            if (n3 != Integer.MIN_VALUE) {
                                helper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                                view.invalidate();
                                helper.sendEventForVirtualView(n3, 65536);
                            }
                            helper.accessibilityFocusedVirtualViewId = n;
                            view.invalidate();
                            // Re-focusing the already-focused id falls through and returns false.
                            helper.sendEventForVirtualView(n, 32768);
                            return true;
                        }
                    }
                    return false;
                }
                // Action 2 clears keyboard focus and action 1 requests it.
                return helper.clearKeyboardFocusForVirtualView(n);
            }
            return helper.requestKeyboardFocusForVirtualView(n);
        }
        return view.performAccessibilityAction(n2, bundle);
    }

    @Override
    public final AccessibilityNodeInfoCompat peekItem(int n) {
        AccessibilityNodeInfo info =
                AccessibilityNodeInfo.obtain(this.exploreHelper.obtainAccessibilityNodeInfo(n).mInfo);
        return new AccessibilityNodeInfoCompat(info);
    }

    @Override
    public final AccessibilityNodeInfoCompat peekAt(int n) {
        VirtualViewAccessibilityHelper helper = this.exploreHelper;
        // Focus type 2 reads the accessibility-focused id; any other type reads the
        // keyboard-focused id.
        n = n == 2 ? helper.accessibilityFocusedVirtualViewId : helper.keyboardFocusedVirtualViewId;
        // Integer.MIN_VALUE means no virtual view has that focus, so null is returned.
        if (n == Integer.MIN_VALUE) {
            return null;
        }
        return this.peekItem(n);
    }
}
