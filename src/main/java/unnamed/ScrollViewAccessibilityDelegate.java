/*
 * Accessibility delegate whose behavior is chosen by variant. In node info, 0 reports the host as
 * a Button, and 1 removes the node's parent for two importance values. Any other variant treats
 * the host as a NestedScrollView and reports the ScrollView class, scrollability and the scroll
 * actions that fit its position. Only variant 2 also handles page-scroll actions and fills scroll
 * details into events; other variants use the base behavior there.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import java.util.WeakHashMap;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final byte variant;

    public ScrollViewAccessibilityDelegate(byte variant) {
        this.variant = variant;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat node) {
        AccessibilityNodeInfo info;
        switch (variant) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(host, node.mInfo);
                node.setClassName(Button.class.getName());
                return;
            case 1:
                info = node.mInfo;
                delegate.onInitializeAccessibilityNodeInfo(host, info);
                WeakHashMap tags = ViewListenerHelper.registry;
                // Importance values 4 and 2 cut the node off from its parent; other values keep
                // it.
                if (host.getImportantForAccessibility() == 4
                        || host.getImportantForAccessibility() == 2) {
                    info.setParent(null);
                }
                return;
            default:
                info = node.mInfo;
                delegate.onInitializeAccessibilityNodeInfo(host, info);
                NestedScrollView lp = (NestedScrollView) host;
                node.setClassName(ScrollView.class.getName());
                if (lp.isEnabled()) {
                    int scrollRange2 = lp.getScrollRange();
                    // A zero scroll range means the content fits, so no scrollable flag or scroll
                    // actions are reported.
                    if (scrollRange2 > 0) {
                        info.setScrollable(true);
                        // Backward and up appear only below the top, forward and down only above
                        // the end: range 500 at scrollY 0 gets forward and down, and at 500 gets
                        // backward and up.
                        if (lp.getScrollY() > 0) {
                            info.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.mAction);
                            info.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_UP.mAction);
                        }
                        if (lp.getScrollY() < scrollRange2) {
                            info.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_FORWARD.mAction);
                            info.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_DOWN.mAction);
                        }
                    }
                }
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        boolean handled;
        NestedScrollView scrollView;
        boolean superHandled;
        switch (variant) {
            case 2:
                handled = true;
                superHandled = super.performAccessibilityAction(host, action, arguments);
                // Anything the base delegate handles is not scrolled again.
                if (superHandled) {
                    return handled;
                }
                if (!(scrollView = (NestedScrollView) host).isEnabled()) {
                    return false;
                }
                int viewportHeight = scrollView.getHeight();
                Rect rect = new Rect();
                // With no transform and some part on screen, the visible height replaces the full
                // height, so a partly clipped view pages by what is shown.
                if (scrollView.getMatrix().isIdentity()
                        && scrollView.getGlobalVisibleRect(rect)) {
                    viewportHeight = rect.height();
                }
                // Action 4096 drops straight to the page-down code, 8192 and the scroll-up id page
                // up, and the scroll-down id pages down; any other action returns false.
                if (action != 4096) {
                    if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                        // A page is the viewport minus vertical padding, and the target stops at
                        // 0: height 1000, padding 50 and 50, and scrollY 300 give a page of 900
                        // and a target of 0.
                        int page = viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                        final int targetUp = Math.max(scrollView.getScrollY() - page, 0);
                        if (targetUp != scrollView.getScrollY()) {
                            // The arguments are the offset that brings scrollX to 0 and the
                            // distance to the target; false is returned when the view is already
                            // at the target.
                            scrollView.v(0 - scrollView.getScrollX(),
                                    targetUp - scrollView.getScrollY(), true);
                            return handled;
                        }
                        return false;
                    }
                    if (action != android.R.id.accessibilityActionScrollDown) {
                        return false;
                    }
                }
                int pageDown = viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                // The target stops at the scroll range: scrollY 300 plus a page of 900 with range
                // 1000 gives 1000, a move of 700.
                final int targetDown = Math.min(scrollView.getScrollY() + pageDown, scrollView.getScrollRange());
                if (targetDown != scrollView.getScrollY()) {
                    scrollView.v(0 - scrollView.getScrollX(),
                            targetDown - scrollView.getScrollY(), true);
                    return handled;
                }
                return false;
            default:
                return super.performAccessibilityAction(host, action, arguments);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        switch (variant) {
            case 2:
                // Variant 2 reports the ScrollView class, scrollability when the range is
                // positive, and the range as the maximum vertical scroll.
                NestedScrollView lp = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                event.setScrollable(lp.getScrollRange() > 0);
                event.setScrollX(lp.getScrollX());
                event.setScrollY(lp.getScrollY());
                event.setMaxScrollX(lp.getScrollX());
                event.setMaxScrollY(lp.getScrollRange());
                break;
        }
    }
}
