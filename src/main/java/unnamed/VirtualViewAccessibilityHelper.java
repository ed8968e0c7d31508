package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Accessibility delegate of a view that draws several virtual views (parts that are not child
 * views): it builds a node for each of them, keeps which one holds accessibility focus and which
 * one keyboard focus, and sends their events through the host's parent. Id -1 is the host, and
 * Integer.MIN_VALUE means no virtual view.
 */
public abstract class VirtualViewAccessibilityHelper extends AccessibilityDelegateCompat {
    public static final int INVALID_ID = Integer.MIN_VALUE;
    public static final int HOST_ID = -1;

    public final View host;
    public final AccessibilityManager accessibilityManager;
    public int accessibilityFocusedVirtualViewId = INVALID_ID;
    public int keyboardFocusedVirtualViewId = INVALID_ID;
    public int hoveredId = INVALID_ID;
    /** Created on first request, then handed out again. */
    public ExploreByTouchNodeProvider nodeProvider;

    public VirtualViewAccessibilityHelper(View host) {
        this.host = host;
        this.accessibilityManager =
                (AccessibilityManager) host.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The virtual views are only reachable when the host itself takes part.
        if (host.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            host.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /** Adds the ids of the virtual views currently shown, in their natural order. */
    public abstract void getVisibleVirtualViews(List<Integer> ids);

    /** Fills the node of one virtual view: at least its text or description and its bounds. */
    public abstract void onPopulateNodeForVirtualView(int id, AccessibilityNodeInfo node);

    /** Carries out an action (other than focus changes) on a virtual view. */
    public abstract boolean onPerformActionForVirtualView(int id, int action);

    /** Lets the host describe itself; nothing is added by default. */
    public void onPopulateNodeForHost(AccessibilityNodeInfo node) {
    }

    @Override
    public ContentInfoWrapper getAccessibilityNodeProvider(View view) {
        if (nodeProvider == null) {
            nodeProvider = new ExploreByTouchNodeProvider(this);
        }
        return nodeProvider;
    }

    /** Node of the host (id -1) or of one virtual view, freshly built. */
    public AccessibilityNodeInfoCompat obtainAccessibilityNodeInfo(int id) {
        if (id == HOST_ID) {
            AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host);
            host.onInitializeAccessibilityNodeInfo(info);
            ArrayList<Integer> ids = new ArrayList<>();
            getVisibleVirtualViews(ids);
            for (int child : ids) {
                info.addChild(host, child);
            }
            onPopulateNodeForHost(info);
            return new AccessibilityNodeInfoCompat(info);
        }
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setEnabled(true);
        node.setFocusable(true);
        node.setClassName("android.view.View");
        onPopulateNodeForVirtualView(id, node);
        node.setPackageName(host.getContext().getPackageName());
        node.setSource(host, id);
        node.setParent(host);
        // Accessibility focus: the holder offers to clear it, the others to take it.
        if (accessibilityFocusedVirtualViewId == id) {
            node.setAccessibilityFocused(true);
            node.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        } else {
            node.setAccessibilityFocused(false);
            node.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        }
        boolean focused = keyboardFocusedVirtualViewId == id;
        if (focused) {
            node.addAction(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS);
        } else if (node.isFocusable()) {
            node.addAction(AccessibilityNodeInfo.ACTION_FOCUS);
        }
        node.setFocused(focused);
        // Screen bounds are the bounds in the parent moved by the host's place on screen.
        Rect bounds = new Rect();
        node.getBoundsInParent(bounds);
        int[] location = new int[2];
        host.getLocationOnScreen(location);
        bounds.offset(location[0] - host.getScrollX(), location[1] - host.getScrollY());
        node.setBoundsInScreen(bounds);
        node.setVisibleToUser(host.isShown());
        return new AccessibilityNodeInfoCompat(node);
    }

    /**
     * Sends an event of the given type for a virtual view (or the host, id -1). Nothing is sent
     * for no view, while accessibility is off, or without a parent.
     */
    public boolean sendEventForVirtualView(int id, int eventType) {
        if (id == INVALID_ID || !accessibilityManager.isEnabled()) {
            return false;
        }
        ViewParent parent = host.getParent();
        if (parent == null) {
            return false;
        }
        return parent.requestSendAccessibilityEvent(host, createEvent(id, eventType));
    }

    /** The event carries what the virtual view's node carries. */
    public AccessibilityEvent createEvent(int id, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        if (id == HOST_ID) {
            host.onInitializeAccessibilityEvent(event);
            return event;
        }
        AccessibilityNodeInfo node = obtainAccessibilityNodeInfo(id).mInfo;
        if (node.getText() != null) {
            event.getText().add(node.getText());
        }
        event.setContentDescription(node.getContentDescription());
        event.setScrollable(node.isScrollable());
        event.setPassword(node.isPassword());
        event.setEnabled(node.isEnabled());
        event.setChecked(node.isChecked());
        event.setClassName(node.getClassName());
        event.setSource(host, id);
        event.setPackageName(host.getContext().getPackageName());
        return event;
    }

    /** Tells accessibility services that the host's content, its virtual views, changed. */
    public void invalidateRoot() {
        if (!accessibilityManager.isEnabled()) {
            return;
        }
        ViewParent parent = host.getParent();
        if (parent != null) {
            AccessibilityEvent event = createEvent(HOST_ID, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE);
            parent.requestSendAccessibilityEvent(host, event);
        }
    }

    /** Gives keyboard focus to a virtual view; the host must hold (or take) the focus. */
    public boolean requestKeyboardFocusForVirtualView(int id) {
        if (!host.isFocused() && !host.requestFocus()) {
            return false;
        }
        if (keyboardFocusedVirtualViewId == id) {
            return false;
        }
        if (keyboardFocusedVirtualViewId != INVALID_ID) {
            clearKeyboardFocusForVirtualView(keyboardFocusedVirtualViewId);
        }
        if (id == INVALID_ID) {
            return false;
        }
        keyboardFocusedVirtualViewId = id;
        host.invalidate();
        sendEventForVirtualView(id, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Takes keyboard focus from the virtual view that holds it. */
    public boolean clearKeyboardFocusForVirtualView(int id) {
        if (keyboardFocusedVirtualViewId != id) {
            return false;
        }
        keyboardFocusedVirtualViewId = INVALID_ID;
        host.invalidate();
        sendEventForVirtualView(id, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Carries out an action on the host (id -1) or on a virtual view. */
    public boolean performAction(int id, int action) {
        return ((ExploreByTouchNodeProvider) getAccessibilityNodeProvider(host)).onCommand(id, action, null);
    }

    /**
     * Moves keyboard focus among the virtual views. Forward and backward follow the reading order
     * (top to bottom, then by start edge); the four directions take the nearest view whose centre
     * lies that way from the focused one, or from previouslyFocused or the host's edge.
     */
    public boolean moveFocus(int direction, Rect previouslyFocused) {
        ArrayList<Integer> ids = new ArrayList<>();
        getVisibleVirtualViews(ids);
        ArrayList<AccessibilityNodeInfoCompat> nodes = new ArrayList<>();
        for (int id : ids) {
            nodes.add(obtainAccessibilityNodeInfo(id));
        }
        int current = keyboardFocusedVirtualViewId;
        int next = INVALID_ID;
        if (direction == View.FOCUS_FORWARD || direction == View.FOCUS_BACKWARD) {
            ArrayList<AccessibilityNodeInfoCompat> ordered = new ArrayList<>(nodes);
            boolean rtl = host.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            Collections.sort(ordered, new BoundsComparator(rtl, null));
            int at = -1;
            for (int i = 0; i < ordered.size(); i++) {
                if (ids.get(nodes.indexOf(ordered.get(i))) == current) {
                    at = i;
                }
            }
            int target = direction == View.FOCUS_FORWARD ? at + 1 : (at == -1 ? ordered.size() - 1 : at - 1);
            if (target >= 0 && target < ordered.size()) {
                next = ids.get(nodes.indexOf(ordered.get(target)));
            }
        } else {
            Rect from = new Rect();
            int at = ids.indexOf(current);
            if (at != -1) {
                nodes.get(at).mInfo.getBoundsInParent(from);
            } else if (previouslyFocused != null) {
                from.set(previouslyFocused);
            } else {
                // Enter from the edge opposite to the direction of travel.
                int w = host.getWidth();
                int h = host.getHeight();
                switch (direction) {
                    case View.FOCUS_LEFT:
                        from.set(w, 0, w, h);
                        break;
                    case View.FOCUS_UP:
                        from.set(0, h, w, h);
                        break;
                    case View.FOCUS_RIGHT:
                        from.set(-1, 0, -1, h);
                        break;
                    default:
                        from.set(0, -1, w, -1);
                        break;
                }
            }
            long best = Long.MAX_VALUE;
            Rect candidate = new Rect();
            for (int i = 0; i < nodes.size(); i++) {
                if (ids.get(i) == current) {
                    continue;
                }
                nodes.get(i).mInfo.getBoundsInParent(candidate);
                long major;
                long minor;
                switch (direction) {
                    case View.FOCUS_LEFT:
                        major = from.centerX() - candidate.centerX();
                        minor = candidate.centerY() - from.centerY();
                        break;
                    case View.FOCUS_RIGHT:
                        major = candidate.centerX() - from.centerX();
                        minor = candidate.centerY() - from.centerY();
                        break;
                    case View.FOCUS_UP:
                        major = from.centerY() - candidate.centerY();
                        minor = candidate.centerX() - from.centerX();
                        break;
                    default:
                        major = candidate.centerY() - from.centerY();
                        minor = candidate.centerX() - from.centerX();
                        break;
                }
                if (major <= 0) {
                    continue;
                }
                // Distance along the direction counts more than the sideways offset.
                long score = 13 * major * major + minor * minor;
                if (score < best) {
                    best = score;
                    next = ids.get(i);
                }
            }
        }
        return requestKeyboardFocusForVirtualView(next);
    }
}
