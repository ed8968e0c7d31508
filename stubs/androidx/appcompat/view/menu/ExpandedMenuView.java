package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Shrunk ExpandedMenuView: the list view of a menu shown expanded in a panel.
 */
public final class ExpandedMenuView extends ListView {
    public ExpandedMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
