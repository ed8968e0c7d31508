package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Activity base that owns what its screens share: the lifecycle registry (callbacks), saved state,
 * the view model store, the result registry for activity and permission results, the listeners
 * waiting for the activity's context (contextHelper), and the executor that reports the first full
 * draw. The lifecycle events reach the registry through LifecycleReporting.
 */
public abstract class PurchaseUpdate extends Activity implements LifecycleOwner, StateProvider, SavedStateHolder {
    /** The lowest request code the result registry hands out; smaller codes are the app's own. */
    public static final int REQUEST_CODE = 0x10000;

    public final ListenerSet contextHelper = new ListenerSet();
    /** The lifecycle registry of this activity. */
    public final androidx.lifecycle.a callbacks = new androidx.lifecycle.a(this);
    public final CallbackFlag savedStateController = new CallbackFlag(this);
    public final ResourceRegistry2 viewModelStore = new ResourceRegistry2();
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    public final DrawWaitExecutor drawExecutor = new DrawWaitExecutor(this);
    /** The fully-drawn reporter, made on first use. */
    public final SafeLazy queueHolder = new SafeLazy(new ActivityCallable(this, (byte) 1));
    /** The back dispatcher (androidx.activity.a), made and registered on first use. */
    public final SafeLazy backDispatcherHolder = new SafeLazy(new ActivityCallable(this, (byte) 2));

    public PurchaseUpdate() {
        // Stops pending input on stop, and clears the context and view models on destroy.
        callbacks.register(new LifecycleCallback2(this, (byte) 0));
        callbacks.register(new LifecycleCallback2(this, (byte) 1));
        // The saved state registry may save only while the activity is started.
        callbacks.register(new LifecycleCallback2(savedStateController.registry, (byte) 2));
    }

    /** Runs the platform back handling of owner: the activity finishes. */
    public static void flushPendingActions(PurchaseUpdate owner) {
        owner.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        return callbacks;
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        return savedStateController.registry;
    }

    @Override
    public final ResourceRegistry2 getSource() {
        return viewModelStore;
    }

    public final ResourceRegistry2 getViewModelStore() {
        return viewModelStore;
    }

    /** The back dispatcher (getOnBackPressedDispatcher). */
    public final androidx.activity.a getOnBackPressedDispatcher() {
        return (androidx.activity.a) backDispatcherHolder.get();
    }

    /** Back goes to the dispatcher's callbacks; with none enabled the activity finishes. */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().d();
    }

    /**
     * The saved state is restored and the context listeners run before the subclass builds its
     * views, so both are there when it does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateController.restore(savedInstanceState);
        contextHelper.owner = this;
        for (Object listener : new ArrayList<>(contextHelper.listeners)) {
            ((ResultCallback2) listener).onResult(this);
        }
        super.onCreate(savedInstanceState);
        resultRegistry.restore(savedInstanceState);
        LifecycleReporting.initialize(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.save(outState);
        resultRegistry.save(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra(ResultContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(ResultContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        if (!resultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
