package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A list shown in a popup window below an anchor view (ListPopupWindow). The list is made by
 * {@link #createPopup} when first shown; while scrolled, the popup is resized by
 * {@link #resizePopupRunnable}.
 */
public class ListPopup implements Popup {
    public final Context context;
    public final PopupWindow popup;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Re-shows the popup when the list could show more items than it does. */
    public final DropDownRunnable resizePopupRunnable = new DropDownRunnable(this, (byte) 1);
    /** Hides the list's selection when a touch starts. */
    public final DropDownRunnable hideSelectorRunnable = new DropDownRunnable(this, (byte) 0);
    public DropDownList dropDownList;
    public ListAdapter adapter;
    public View anchor;
    public AdapterView.OnItemClickListener itemClickListener;
    /** Most items the list grows to when resized. */
    public int maxItems = Integer.MAX_VALUE;
    /** Popup width in pixels, or ViewGroup.LayoutParams.WRAP_CONTENT. */
    public int dropDownWidth = -2;
    public int horizontalOffset;
    public int verticalOffset;
    public boolean modal;

    public ListPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        if (popup.getBackground() == null) {
            popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        }
    }

    /** Makes the list view of the popup; hijackFocus when the popup is not modal. */
    public DropDownList createPopup(Context context, boolean hijackFocus) {
        return new DropDownList(context, hijackFocus);
    }

    /** Shows the popup below the anchor, or updates it when already shown. */
    public void show() {
        if (dropDownList == null) {
            dropDownList = createPopup(context, !modal);
            dropDownList.setAdapter(adapter);
            dropDownList.setOnItemClickListener(itemClickListener);
            dropDownList.setFocusable(true);
            dropDownList.setFocusableInTouchMode(true);
            dropDownList.setOnScrollListener(new PopupScrollListener(this));
            popup.setContentView(dropDownList);
        }
        int width = dropDownWidth;
        if (width == -2 && anchor != null && adapter != null) {
            width = Math.max(BasePopup.measureContentWidth(adapter, context, Integer.MAX_VALUE), anchor.getWidth());
        }
        popup.setWidth(width);
        popup.setHeight(-2);
        if (popup.isShowing()) {
            popup.update(anchor, horizontalOffset, verticalOffset, width, -2);
            return;
        }
        popup.setOutsideTouchable(!modal);
        popup.setFocusable(modal);
        popup.setTouchInterceptor(new PopupTouchListener(this));
        popup.showAsDropDown(anchor, horizontalOffset, verticalOffset);
        dropDownList.setSelection(-1);
        if (!modal || dropDownList.isInTouchMode()) {
            dropDownList.setListSelectionHidden(true);
            dropDownList.requestLayout();
        }
        if (!modal) {
            handler.post(hideSelectorRunnable);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (dropDownList != null) {
            dropDownList.setAdapter(adapter);
        }
    }

    @Override
    public boolean isVisible() {
        return popup.isShowing();
    }

    /** Hides the popup; it can be shown again. */
    @Override
    public void hide() {
        dismiss();
    }

    @Override
    public void dismiss() {
        popup.dismiss();
        popup.setContentView(null);
        dropDownList = null;
        handler.removeCallbacks(resizePopupRunnable);
    }

    @Override
    public DropDownList getView() {
        return dropDownList;
    }
}
