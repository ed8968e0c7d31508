package unnamed;

import android.content.Context;

/**
 * A presenter of a menu (FragmentResult): it is attached to the menu, told when the menu closes
 * or changes, and may take over the expansion of items and sub menus.
 */
public interface SessionCallbacks3 {

    /** The presenter was added to menu, in the given context. */
    void onSessionAttached(Context context, FragmentResult menu);

    /** The menu is closing; allMenusAreClosing when the whole menu tree closes. */
    void onSessionStateChanged(FragmentResult menu, boolean allMenusAreClosing);

    /** Sets the callback told about the presenter's menu events. */
    void onSessionEvent(PacketListener listener);

    /** The menu's items changed: the presenter refreshes its views. */
    void onSessionReset();

    /** A sub menu is to be shown; true if this presenter showed it. */
    boolean onRequestReceived(FragmentResult subMenu);

    /** Whether the presenter takes over the item layout (flag the action view can read). */
    boolean onSessionClosed();

    /** An item is to be expanded; true if this presenter did it. */
    boolean onDeviceAccepted(FragmentResult.Item item);

    /** An expanded item is to be collapsed; true if this presenter did it. */
    boolean onDeviceRejected(FragmentResult.Item item);
}
