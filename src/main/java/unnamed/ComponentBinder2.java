package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.CancellationSignal;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * owner and receiver hold different types depending on the constructor used. Each method casts
 * them to the types it expects, so calling a method that does not match the construction throws
 * ClassCastException.
 */
public abstract class ComponentBinder2 {

    public Object owner;

    public Object receiver;

    public ComponentBinder2(final Context context) {
        this.receiver = context;
    }

    public ComponentBinder2(final FragmentState group, final CancellationSignal listener) {
        this.receiver = group;
        this.owner = listener;
    }

    public ComponentBinder2(final androidx.appcompat.app.d activity) {
        this.owner = activity;
    }

    /**
     * Prefills the list with one ItemGeometry per slot; a capacity of 0 or less leaves it empty.
     */
    public ComponentBinder2(final int capacity) {
        owner = new ArrayList<>();
        for (int i = 0; i < capacity; i++) {
            ((ArrayList) owner).add(new ItemGeometry());
        }
    }

    /** Registers the subclass's listeners (progress animator role); nothing by default. */
    public void onRegister() {
    }

    /** Unregisters the broadcast receiver, if one is registered. */
    public void unregisterReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is ignored. The field is cleared either way.
        final SystemEventReceiver eventReceiver = (SystemEventReceiver) receiver;
        if (eventReceiver != null) {
            try {
                ((androidx.appcompat.app.d) owner).u.unregisterReceiver(eventReceiver);
            } catch (final IllegalArgumentException iae) {
                // not registered
            }
            receiver = null;
        }
    }

    public void removeListener() {
        final FragmentState group = (FragmentState) receiver;
        final CancellationSignal listener = (CancellationSignal) owner;
        final HashSet listeners = group.listeners;
        // The group is released only when this call removed the listener and left the set empty. A
        // listener that was absent never triggers release.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            group.release();
        }
    }

    /** Broadcasts to register for; none unless a subclass names some. */
    public IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    /** Title string resource of the subclass's role; 0 (none) by default. */
    public int getTitleRes() {
        return 0;
    }

    /** @return a cached wrapper for extended menu items, or the item itself. */
    public MenuItem wrapMenuItem(final MenuItem toTest) {
        // The map is created on first use, so each ExtendedMenuItem gets exactly one wrapper,
        // built with the Context held in receiver.
        if (toTest instanceof ExtendedMenuItem) {
            final ExtendedMenuItem sbmi = (ExtendedMenuItem) toTest;
            AbstractArrayMap weakMap = (AbstractArrayMap) owner;
            if (weakMap == null) {
                weakMap = new AbstractArrayMap(0);
                owner = weakMap;
            }
            MenuItem mi = (MenuItem) weakMap.get(sbmi);
            if (mi == null) {
                mi = new MenuItemHelper((Context) receiver, sbmi);
                ((AbstractArrayMap) owner).put(sbmi, mi);
            }
            return mi;
        }
        return toTest;
    }

    public void onUpdate() {
    }

    public void onReset() {
    }

    public void onBind( final ViewDrawableHelper selectorDrawable ) { }

    public void onDetach() {
    }

    /** Registers the broadcast receiver for the current intent filter, replacing a previous registration. */
    public void registerReceiver() {
        // Unregistering first prevents a double registration. It also leaves receiver null, so a
        // new receiver is created below every time.
        unregisterReceiver();
        final IntentFilter intentFilter = createIntentFilter();
        // An empty filter registers nothing and leaves receiver null.
        if (intentFilter.countActions() == 0) {
            return;
        }
        SystemEventReceiver eventReceiver = (SystemEventReceiver) receiver;
        if (eventReceiver == null) {
            eventReceiver = new SystemEventReceiver(this, (byte) 0);
            receiver = eventReceiver;
        }
        ((androidx.appcompat.app.d) owner).u.registerReceiver(eventReceiver, intentFilter);
    }

    public void onRelease() {
    }

    /** Starts the subclass's animation (indeterminate progress role); nothing by default. */
    public void onDestroy() {
    }

    /** Re-reads the subclass's spec values (indeterminate progress role); nothing by default. */
    public void onStart() {
    }

    public void onAttach() {
    }
}
