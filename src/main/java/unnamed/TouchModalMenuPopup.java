/*
 * Menu popup that builds a MenuListView and registers itself as that list's hover listener.
 * Item-selected and menu-prepared events from the list therefore arrive here and are forwarded to
 * hoverListener, or dropped while it is null. The class loader looks up PopupWindow's declared
 * setTouchModal(boolean) method once, and only on API 28 or lower. SET_TOUCH_MODAL therefore stays
 * null on later versions, or when the lookup throws NoSuchMethodException, which is logged at info
 * level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class TouchModalMenuPopup extends ListPopup implements MenuActionListener {
    public static final Method SET_TOUCH_MODAL;

    static {
        Method method = null;
        try {
            if (Build.VERSION.SDK_INT <= 28)
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
        } catch (NoSuchMethodException e) {
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }
        SET_TOUCH_MODAL = method;
    }

    public ContentInfoWrapper hoverListener;

    public TouchModalMenuPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final DropDownList createPopup(Context context, boolean overflowOnly) {
        MenuListView listViewObj = new MenuListView(context, overflowOnly);
        // Registering this popup routes the list's menu events to onMenuItemSelected and
        // onMenuPrepared below.
        listViewObj.setHoverListener(this);
        return listViewObj;
    }

    @Override
    public void onMenuItemSelected(FragmentResult parent, MenuItem menuItem) {
        final ContentInfoWrapper handler = this.hoverListener;
        if (handler != null) handler.onMenuItemSelected(parent, menuItem);
    }

    @Override
    public void onMenuPrepared(FragmentResult parent, FragmentResult.Item menuItem) {
        final ContentInfoWrapper handler = this.hoverListener;
        if (handler != null) handler.onMenuPrepared(parent, menuItem);
    }
}
