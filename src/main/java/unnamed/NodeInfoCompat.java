/*
 * Static wrappers that forward to AccessibilityNodeInfo's unique-id and text-selectable getters,
 * and to Bundle's class-typed getParcelable asking for any Parcelable.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class NodeInfoCompat {
	public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
		return accessibilityNodeInfo.getUniqueId();
	}

	public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
		return accessibilityNodeInfo.isTextSelectable();
	}

	public static Object getParcelable(Bundle bundle, String extensionName) {
		return bundle.getParcelable(extensionName, android.os.Parcelable.class);
	}
}
