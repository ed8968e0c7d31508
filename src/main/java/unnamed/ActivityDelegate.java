/*
 * Lets the androidx.appcompat.app.a activity serve as a host: view lookup, the view-model store,
 * the lifecycle and the saved-state registry all forward to it. The constructor creates a
 * FragmentManager2 attached to this object.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityDelegate extends CameraUtils implements StateProvider, LifecycleOwner, jr0, BackPressListener
{
    public final androidx.appcompat.app.a activity;
    public final FragmentManager2 dispatcher;
    public final Handler handler;
    public final androidx.appcompat.app.a windowHost;
    public final androidx.appcompat.app.a actionBarHost;
    
    @Override
    public final ResourceRegistry2 getSource() {
        return this.activity.getViewModelStore();
    }
    
    @Override
    public final androidx.lifecycle.a getLifecycle() {
        return this.activity.callbacks;
    }
    
    @Override
    public final View findViewById(final int n) {
        return this.activity.findViewById(n);
    }
    
    @Override
    public final boolean isWindowAttached() {
        final Window window = this.activity.getWindow();
        // peekDecorView returns the decor view without creating it, so this is true only once the
        // window has built one.
        return window != null && window.peekDecorView() != null;
    }
    
    @Override
    public final void onBackPressed() {
    }
    
    @Override
    public final StateRegistry b() {
        return this.activity.getSavedStateRegistry();
    }
    
    public ActivityDelegate(final androidx.appcompat.app.a activity) {
        this.activity = activity;
        // The no-argument Handler binds to the constructing thread's Looper, so that thread must
        // have one.
        final Handler handler = new Handler();
        this.dispatcher = new FragmentManager2();
        this.actionBarHost = activity;
        this.windowHost = activity;
        this.handler = handler;
        // Runs last, so every field is set before the manager receives this host.
        this.dispatcher.attachHost(this, null);
    }
}
