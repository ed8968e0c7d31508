/*
 * Forwards to PopupWindow.getMaxAvailableHeight with the anchor view, a vertical offset and
 * whether to ignore bottom decorations.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupHeights
{
    public static int getMaxAvailableHeight(final PopupWindow popupWindow, final View view, final int n, final boolean b) {
        return popupWindow.getMaxAvailableHeight(view, n, b);
    }
}
