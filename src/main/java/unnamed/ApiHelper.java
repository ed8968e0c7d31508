/*
 * Static one-call wrappers over platform methods for adaptive icons, accessibility state
 * descriptions and an editor's initial surrounding text.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.net.Uri;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

public abstract class ApiHelper
{
    public static Icon createAdaptiveIcon(final Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
    
    public static CharSequence getStateDescription(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }
    
    public static void setInitialSurroundingText(final EditorInfo editorInfo, final CharSequence charSequence) {
        // The offset 0 states that the given text begins at the start of the editor's whole text.
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
    
    public static void setStateDescription(final AccessibilityNodeInfo accessibilityNodeInfo, final CharSequence stateDescription) {
        accessibilityNodeInfo.setStateDescription(stateDescription);
    }
}
