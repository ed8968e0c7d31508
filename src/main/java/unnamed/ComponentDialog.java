/*
 * Makes a platform Dialog act as lifecycle owner, saved-state owner and back-press dispatcher
 * owner. Lifecycle callbacks feed events into a lazily created lifecycle registry. Saved state
 * passes through the controller on create and on save. Back presses go to the dispatcher rather
 * than straight to Dialog. Each content-setting method first tags the window's decor view with
 * this dialog, so views below it can find these owners.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

public class ComponentDialog extends Dialog implements SavedStateHolder
{
    /**
     * Created on the first getLifecycle call and cleared in onStop, so a restarted dialog gets a
     * fresh registry.
     */
    public androidx.lifecycle.a lifecycleRegistry;
    public final CallbackFlag savedStateRegistryController = new CallbackFlag(this);
    public final androidx.activity.a onBackPressedDispatcher = new androidx.activity.a(new DispatchRunnable2(this, (byte)11));

    public ComponentDialog(final Context context, final int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(final int layoutResId) {
        // Tagging happens before super attaches the content, so the owners are in place once the
        // new views are added.
        this.initViewTreeOwners();
        super.setContentView(layoutResId);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        this.initViewTreeOwners();
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(final View view) {
        this.initViewTreeOwners();
        super.setContentView(view);
    }

    @Override
    public void addContentView(final View view, final ViewGroup.LayoutParams params) {
        this.initViewTreeOwners();
        super.addContentView(view, params);
    }

    // registers this dialog as the owner tags on the window's decor view
    public final void initViewTreeOwners() {
        final Window window = this.getWindow();
        final View decorView = window.getDecorView();
        decorView.setTag(ViewTagIds.view_tree_lifecycle_owner, this);
        final Window window1 = this.getWindow();
        final View decorView1 = window1.getDecorView();
        decorView1.setTag(IdResources.view_tree_on_back_pressed_dispatcher_owner, this);
        final Window window2 = this.getWindow();
        final View decorView2 = window2.getDecorView();
        decorView2.setTag(ResourceIds2.view_tree_saved_state_registry_owner, this);
    }

    /**
     * Gives outside code a way to reach Dialog's own back handling, which the onBackPressed
     * override here bypasses.
     */
    public static final void callSuperOnBackPressed(final ComponentDialog componentDialog) {
        componentDialog.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        androidx.lifecycle.a registry;
        if ((registry = this.lifecycleRegistry) == null) {
            registry = new androidx.lifecycle.a(this);
            this.lifecycleRegistry = registry;
        }
        return registry;
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        return (StateRegistry)this.savedStateRegistryController.registry;
    }

    @Override
    public final void onBackPressed() {
        // Back presses go through the dispatcher; the default Dialog behavior is reached only
        // through callSuperOnBackPressed.
        this.onBackPressedDispatcher.d();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // On API 33 and up, the dispatcher receives the platform OnBackInvokedDispatcher, and its
        // e method is then invoked with its g field.
        if (Build.VERSION.SDK_INT >= 33) {
            final OnBackInvokedDispatcher onBackInvokedDispatcher = this.getOnBackInvokedDispatcher();
            final androidx.activity.a dispatcher = this.onBackPressedDispatcher;
            dispatcher.e = onBackInvokedDispatcher;
            dispatcher.e(dispatcher.g);
        }
        // Saved state is restored before ON_CREATE is dispatched, so observers of that event run
        // after the restore.
        this.savedStateRegistryController.restore(bundle);
        final androidx.activity.a unusedGuard = null;
        final androidx.lifecycle.a lifecycle = this.getLifecycle();
        lifecycle.d(LifecycleEvent.ON_CREATE);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        final Bundle onSaveInstanceState = super.onSaveInstanceState();
        // The controller writes its state into the same Bundle that Dialog produced, which is then
        // returned.
        this.savedStateRegistryController.save(onSaveInstanceState);
        return onSaveInstanceState;
    }

    @Override
    public final void onStart() {
        super.onStart();
        final androidx.lifecycle.a lifecycle = this.getLifecycle();
        // Starting the dialog dispatches the event named ON_RESUME to the registry.
        lifecycle.d(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onStop() {
        final androidx.lifecycle.a lifecycle = this.getLifecycle();
        lifecycle.d(LifecycleEvent.ON_DESTROY);
        // Dropping the registry after ON_DESTROY means the next getLifecycle call builds a new
        // one.
        this.lifecycleRegistry = null;
        super.onStop();
    }
}
