package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Platform node provider that hands every request to a compat provider.
 */
public final class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final ContentInfoWrapper compat;

    public NodeProviderAdapter(ContentInfoWrapper compat) {
        this.compat = compat;
    }

    /** Null when the compat provider has no node for the id. */
    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = compat.peekItem(virtualViewId);
        return node == null ? null : node.mInfo;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.onCommand(virtualViewId, action, arguments);
    }

    /** Focus 2 is accessibility focus, 1 input focus; null when no view holds it. */
    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat node = compat.peekAt(focus);
        return node == null ? null : node.mInfo;
    }
}
