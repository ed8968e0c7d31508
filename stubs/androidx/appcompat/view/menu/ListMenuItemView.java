package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.FragmentResult;

/**
 * Shrunk ListMenuItemView: one row of a menu list, showing its item's title.
 */
public class ListMenuItemView extends LinearLayout {
    public final TextView titleView;
    public FragmentResult.Item itemData;

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the item: its title, enabled state and visibility. */
    public void initialize(FragmentResult.Item item) {
        itemData = item;
        titleView.setText(item.getTitle());
        setEnabled(item.isEnabled());
        titleView.setEnabled(item.isEnabled());
        setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
    }

    public FragmentResult.Item getItemData() {
        return itemData;
    }
}
