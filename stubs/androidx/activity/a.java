package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ListIterator;

import unnamed.CallbackDeque;
import unnamed.CallbackWrapper;
import unnamed.CancellableRegistration;
import unnamed.ListenerRegistry2;

/**
 * Shrunk OnBackPressedDispatcher. Back presses go to the last enabled callback (b), or to the
 * fallback runnable when none is enabled. From API 33 the dispatcher keeps one platform callback
 * registered on e while any callback is enabled.
 */
public final class a {
    /** Runs when no callback is enabled, may be null. */
    public final Runnable a;
    /** The registered callbacks, oldest first. */
    public final CallbackDeque b = new CallbackDeque();
    /** The callback of the back gesture in progress, or null. */
    public ListenerRegistry2 c;
    /** The platform dispatcher, set by the owner from API 33. */
    public OnBackInvokedDispatcher e;
    /** True while at least one callback is enabled. */
    public boolean g;
    /** The platform callback that routes the system back to d(). */
    public final OnBackInvokedCallback h = this::d;
    /** True while h is registered on e. */
    public boolean i;

    public a(Runnable fallback) {
        this.a = fallback;
    }

    /**
     * Adds a callback on top of the others. Its enabled-change listener recomputes g, and the
     * registration it gets cancels it again.
     */
    public final void b(ListenerRegistry2 callback) {
        b.add(callback);
        callback.listeners.add(new CancellableRegistration(this, callback));
        f();
        callback.listener = new CallbackWrapper((byte) 0, this, false);
    }

    /** The back gesture was cancelled: the callback in progress is dropped. */
    public final void c() {
        c = null;
    }

    /** Handles a back press with the last enabled callback, else runs the fallback. */
    public final void d() {
        ListenerRegistry2 callback = null;
        ListIterator it = b.listIterator(b.size);
        while (it.hasPrevious()) {
            ListenerRegistry2 previous = (ListenerRegistry2) it.previous();
            if (previous.isActive) {
                callback = previous;
                break;
            }
        }
        c = null;
        if (callback != null) {
            callback.handleOnBackPressed();
            return;
        }
        if (a != null)
            a.run();
    }

    /**
     * Registers the platform callback when register is true and unregisters it when false; a
     * call that does not change anything, or before e is set, does nothing.
     */
    public final void e(boolean register) {
        OnBackInvokedDispatcher dispatcher = e;
        if (dispatcher == null)
            return;
        if (register && !i) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, h);
            i = true;
        } else if (!register && i) {
            dispatcher.unregisterOnBackInvokedCallback(h);
            i = false;
        }
    }

    /** Recomputes g from the callbacks and updates the platform registration. */
    public final void f() {
        boolean enabled = false;
        ListIterator it = b.listIterator(b.size);
        while (it.hasPrevious()) {
            if (((ListenerRegistry2) it.previous()).isActive) {
                enabled = true;
                break;
            }
        }
        g = enabled;
        if (Build.VERSION.SDK_INT >= 33)
            e(enabled);
    }
}
