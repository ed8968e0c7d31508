/*
 * Abstract base for popup menus that supplies shared behaviour and leaves anchor, gravity,
 * offsets, icon, title and dismiss-listener setup to subclasses. measureContentWidth sizes a popup
 * to its widest adapter item, capped at a maximum. onItemClick turns a list click into a menu
 * action. It finds the MenuAdapter behind the list, even when a HeaderViewListAdapter wraps it,
 * and calls that menu's performItemAction with this popup. Both device callbacks always return
 * false, and the session-attached callback does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class BasePopup implements Popup, SessionCallbacks3, AdapterView.OnItemClickListener {
   public Rect bounds;

   /**
    * Measures every item with unspecified width and height specs (mode 0), so each view reports
    * its natural width, and an empty adapter gives 0. Example: item widths 120 and 300 with
    * maxWidth 250 return 250 at the second item, without measuring any later items.
    */
   public static int measureContentWidth(ListAdapter adapter, Context context, int maxWidth) {
      int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int count = adapter.getCount();
      int widest = 0;
      int currentViewType = 0;
      // The parent is created only once there is at least one item, and the same parent is reused
      // for every getView call.
      FrameLayout parent = null;
      View itemView = null;
      for (int position = 0; position < count; position++) {
         int viewType = adapter.getItemViewType(position);
         // A view can only be reused for items of the same type
         if (viewType != currentViewType) {
            itemView = null;
            currentViewType = viewType;
         }

         if (parent == null) {
            parent = new FrameLayout(context);
         }

         // Passing the previous view as convertView lets the adapter reuse it. It was cleared
         // above whenever the view type changed.
         itemView = adapter.getView(position, itemView, parent);
         itemView.measure(widthSpec, heightSpec);
         int measuredWidth = itemView.getMeasuredWidth();
         if (measuredWidth >= maxWidth) {
            return maxWidth;
         }

         if (measuredWidth > widest) {
            widest = measuredWidth;
         }
      }

      return widest;
   }

   @Override
   public final boolean onDeviceAccepted(FragmentResult.Item entry) {
      return false;
   }

   @Override
   public final boolean onDeviceRejected(FragmentResult.Item entry) {
      return false;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      ListAdapter outerAdapter = (ListAdapter)parent.getAdapter();
      MenuAdapter menuAdapter;
      if (outerAdapter instanceof HeaderViewListAdapter) {
         menuAdapter = (MenuAdapter)((HeaderViewListAdapter)outerAdapter).getWrappedAdapter();
      } else {
         menuAdapter = (MenuAdapter)outerAdapter;
      }

      // The position indexes the outer adapter, which counts any header rows, so the item is read
      // from it rather than from the wrapped MenuAdapter.
      MenuItem item = (MenuItem)outerAdapter.getItem(position);
      int flags = 0;
      // Only a NestedPopup passes flag value 4; every other subclass passes 0.
      if (this instanceof NestedPopup) {
         flags = 4;
      }

      menuAdapter.menu.performItemAction(item, this, flags);
   }

   public abstract void setAnchorView(View anchor);

   public abstract void setForceShowIcon(boolean forceShowIcon);

   public abstract void setGravity(int gravity);

   public abstract void setHorizontalOffset(int offset);

   public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

   public abstract void setShowTitle(boolean showTitle);

   public abstract void setVerticalOffset(int offset);

   @Override
   public final void onSessionAttached(Context context, FragmentResult result) {
   }

   public void onSessionUpdated(FragmentResult result) {
   }
}
