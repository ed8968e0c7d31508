/*
 * Presents a FragmentResult menu as a list whose rows come from a MenuAdapter created on demand. A
 * submenu request becomes a modal dialog driven by a new child presenter, with a helper acting as
 * that child's callback. Close events are forwarded to the PacketListener callback. Attaching
 * swaps in the menu and refreshes the adapter, and item clicks are handed back to the menu with
 * this presenter as the source.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ListMenuPresenter implements SessionCallbacks3, AdapterView.OnItemClickListener{
    /**
     * Layout resource used for each row, fixed at construction.
     */
    public final int itemLayoutRes;
    public Context context;
    public FragmentResult menuBuilder;
    public LayoutInflater inflater;
    public ExpandedMenuView expandedMenuView;
    public MenuAdapter adapter;
    /**
     * Receives close and submenu events; it may be null, so every use of it is guarded.
     */
    public PacketListener callback;

    public ListMenuPresenter(ContextWrapper context, int itemLayoutRes) {
        super();
        this.itemLayoutRes = itemLayoutRes;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onSessionStateChanged(FragmentResult menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onPacket(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean onDeviceAccepted(FragmentResult.Item item) {
        return false;
    }

    @Override
    public final void onSessionEvent(PacketListener listener) {
        throw null;
    }

    @Override
    public final boolean onDeviceRejected(FragmentResult.Item item) {
        return false;
    }

    @Override
    public final void onSessionReset() {
        // Rows are refreshed only once an adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSessionAttached(Context context, FragmentResult menu) {
        // Only a presenter that already holds a context takes the new one
        if (this.context != null) {
            this.context = context;
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
        }
        menuBuilder = menu;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onRequestReceived(FragmentResult subMenu) {
        Context menuContext = subMenu.context;
        // A submenu with no visible items opens no dialog and reports false.
        if (!subMenu.hasVisibleItems()) {
            return false;
        } else {
            PopupMenuHelper helper = new PopupMenuHelper();
            helper.menu = subMenu;
            DialogBuilder builder = new DialogBuilder(menuContext);
            DialogParams params = (DialogParams) builder.target;
            // The child presenter uses the dialog builder's context and reports back to the
            // helper, which owns the dialog.
            ListMenuPresenter presenter = new ListMenuPresenter((ContextWrapper) params.context, AbcLayouts.abc_list_menu_item_layout);
            helper.presenter = presenter;
            presenter.callback = helper;
            subMenu.addMenuPresenter(presenter, menuContext);
            ListMenuPresenter helperPresenter = helper.presenter;
            MenuAdapter menuAdapter = helperPresenter.adapter;
            // The adapter is created here only if adding the presenter did not already create one,
            // so the dialog list and the child presenter share a single adapter.
            if (menuAdapter == null) {
                menuAdapter = new MenuAdapter(helperPresenter);
                helperPresenter.adapter = menuAdapter;
            }

            params.adapter = menuAdapter;
            params.onClickListener = helper;
            View headerView = subMenu.headerView;
            // A custom header view takes the place of both the title and the icon.
            if (headerView != null) {
                params.view = headerView;
            } else {
                params.title = subMenu.headerTitle;
                params.icon = subMenu.headerIcon;
            }

            params.onKeyListener = helper;
            helper.dialog = builder.buildDialog();
            // The helper both handles the dialog's key events and hears its dismissal.
            helper.dialog.setOnDismissListener(helper);
            // Attached application dialog window with FLAG_ALT_FOCUSABLE_IM
            WindowManager.LayoutParams attributes = helper.dialog.getWindow().getAttributes();
            attributes.type = 1003;
            attributes.flags |= 131072;
            helper.dialog.show();
            // The callback is notified only after the dialog has been shown.
            if (callback != null) {
                callback.accepts(subMenu);
            }

            return true;
        }
    }

    @Override
    public final boolean onSessionClosed() {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Uses the adapter's item at the clicked position; menuBuilder must already have been set
        // by onSessionAttached, or this call fails.
        menuBuilder.performItemAction(adapter.getItem(position), this, 0);
    }
}
