package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * State of a menu shown as cascading popups: the open menus, outermost first, and the handler
 * that delays opening a sub menu while the pointer hovers its item.
 */
public final class CascadingPopup implements NestedPopup {
    /** PeerSnapshot of each open menu: its popup, its menu and its position. */
    public final ArrayList showingMenus = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());
}
