package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.FragmentResult;
import unnamed.MenuItemInvoker;
import unnamed.PopupCallback;

/**
 * Shrunk ActionMenuItemView: a menu item shown as an action in a bar. A click invokes the item
 * through the invoker; the popup callback gives the popup of a sub menu opened from it.
 */
public class ActionMenuItemView extends TextView implements View.OnClickListener {
    public FragmentResult.Item mItemData;
    public MenuItemInvoker mItemInvoker;
    public PopupCallback mPopupCallback;

    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** Shows the item's title and enabled state. */
    public void initialize(FragmentResult.Item item) {
        mItemData = item;
        setText(item.getTitle());
        setEnabled(item.isEnabled());
        setVisibility(item.isVisible() ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        if (mItemInvoker != null) {
            mItemInvoker.invoke(mItemData);
        }
    }
}
