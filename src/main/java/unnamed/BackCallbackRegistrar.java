/*
 * Lifecycle observer that acts only on ON_CREATE. It then asks BackInvokeCompat for an
 * OnBackInvokedDispatcher matching the stored callback, stores that dispatcher in the activity's
 * field e, and then calls the activity's method e with its field g.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar implements LifecycleEventObserver {
    public final androidx.activity.a activity;

    public final PurchaseUpdate callback;

    public BackCallbackRegistrar(androidx.activity.a componentActivity, PurchaseUpdate onBackPressedCallback) {
        activity =componentActivity;
        callback =onBackPressedCallback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_CREATE) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = BackInvokeCompat.instance.getDispatcher(callback);

            androidx.activity.a componentActivity = activity;

            // The dispatcher is assigned before the call below, so that call runs with field e
            // already set.
            componentActivity.e=(onBackInvokedDispatcher);

            componentActivity.e(componentActivity.g);
        }
    }
}
