package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Shows a sub menu as a list dialog (MenuDialogHelper): a tapped row performs its item, a key
 * performs the item whose shortcut it is, and the dialog closes when the menu closes.
 */
public final class PopupMenuHelper implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener,
        DialogInterface.OnKeyListener, PacketListener {
    public FragmentResult menu;
    public ListMenuPresenter presenter;
    public AppAlertDialog dialog;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        menu.performItemAction(presenter.adapter.getItem(which), null, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        presenter.onSessionStateChanged(menu, true);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return menu.performShortcut(keyCode, event, 0);
    }

    /** The menu closed: the dialog goes when all menus close or this one does. */
    @Override
    public void onPacket(FragmentResult closed, boolean allMenusAreClosing) {
        if ((allMenusAreClosing || closed == menu) && dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean accepts(FragmentResult subMenu) {
        return false;
    }
}
