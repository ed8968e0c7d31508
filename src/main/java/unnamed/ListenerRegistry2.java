package unnamed;

import com.dortavan.dormi.ui.BmActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry2 {

    public boolean isActive;
    public byte source;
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
}
