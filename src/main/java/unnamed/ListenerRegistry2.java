/*
 * A back-press callback with an enabled flag and a listener list. It is bound to an owner whose
 * type depends on source: an activity for sources 0 and 1, a fragment manager for source 2.
 * handleOnBackPressed casts owner to match source and acts on it. The boolean-only constructor
 * sets neither source nor owner.
 */
package unnamed;

import com.dortavan.dormi.ui.BmActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry2 {

    public boolean isActive;
    public byte source;
    /**
     * A copy-on-write list lets listeners be iterated while others are added or removed without
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;
    public Object owner;
    public BackAction listener;

    public ListenerRegistry2 (BmActivity act, boolean enabled, byte source) {
        this(enabled);
        this.source = source;
        owner = act;
    }

    public ListenerRegistry2( FragmentManager2 mgr) {
        this(false);
        this.source = 2;
        this.owner = mgr;
    }

    public ListenerRegistry2(boolean active) {
        this.isActive = active;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * What the callback does on back, by source: 0 leaves the fullscreen video, 1 closes the
     * navigation drawer, 2 pops the fragment back stack.
     */
    public final void handleOnBackPressed() {
        switch (source) {
            case 0:
                ((BmActivity) owner).videoDisplay.setMode(VideoMode.PEEPHOLE, false);
                return;
            case 1:
                ((BmActivity) owner).drawerLayout.closeDrawers();
                return;
            // Every source other than 0 or 1 lands here, so owner must then be a FragmentManager2
            // or the cast throws.
            default:
                ((FragmentManager2) owner).pop();
                return;
        }
    }
}
