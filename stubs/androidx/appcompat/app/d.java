package androidx.appcompat.app;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.ActionBarContextView;

import unnamed.ActionModeBase;
import unnamed.ViewAnimatorWrapper;

/**
 * Shrunk AppCompatDelegateImpl, built on the platform window. It keeps the activity's context (u)
 * and window (v), and the views of a running action mode: the context bar E, shown in the popup F
 * (posted by G) or inside the content J, with H animating it.
 */
public final class d extends b {
    /** The activity. */
    public final Context u;
    /** The activity's window. */
    public Window v;
    /** The running action mode, or null. */
    public ActionModeBase D;
    /** The context bar of the action mode. */
    public ActionBarContextView E;
    /** The popup that shows E when the mode is not inside the layout, or null. */
    public PopupWindow F;
    /** Shows F once the decor is laid out. */
    public Runnable G;
    /** The fade of E in progress, or null. */
    public ViewAnimatorWrapper H;
    /** The content parent of the window (the "sub decor"), set once the content view is set. */
    public ViewGroup J;
    /** Set by f(); only a created delegate is in the active set. */
    public boolean created;
    /** Finishes the action mode on back (API 33+), registered while a mode runs. */
    public OnBackInvokedCallback backCallback;

    public d(Context context, Window window) {
        this.u = context;
        this.v = window;
    }

    /** installViewFactory: the layouts name their widget classes in full, so only J is reset. */
    @Override
    public final void c() {
        J = null;
    }

    /** onCreate: the delegate joins the active ones. */
    @Override
    public final void f() {
        created = true;
        addActiveDelegate(this);
    }

    /** The activity is destroyed: the delegate leaves the active set. */
    public final void onDestroy() {
        if (created)
            removeDelegate(this);
        if (F != null && F.isShowing())
            F.dismiss();
    }

    /** Back while an action mode runs: the mode is finished. Returns whether one was running. */
    public final boolean E() {
        ActionModeBase mode = D;
        if (mode != null) {
            mode.finish();
            return true;
        }
        return false;
    }

    /**
     * Keeps the back callback in line with the action mode: registered with the window while a
     * mode runs (API 33+), so back finishes it, and removed once none runs.
     */
    public final void J() {
        if (Build.VERSION.SDK_INT < 33 || v == null) {
            return;
        }
        if (D != null && backCallback == null) {
            backCallback = this::E;
            v.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        } else if (D == null && backCallback != null) {
            v.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            backCallback = null;
        }
    }
}
