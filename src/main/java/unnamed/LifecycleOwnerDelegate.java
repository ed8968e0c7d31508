/*
 * Acts as lifecycle, saved-state and extras owner on behalf of a BaseFragment. The lifecycle
 * registry and the saved-state controller are created together on the first call to
 * ensureInitialized, which getSource, getLifecycle and getSavedStateRegistry each make first.
 * addLifecycleObserver does not make that call, so one of those methods must run before it.
 * getCreationExtras packs the application, this object as registry and store owner, and the
 * fragment's arguments into one extras map.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.LinkedHashMap;

public final class LifecycleOwnerDelegate implements ExtrasProvider,
        SavedStateHolder,
        StateProvider {

    public final ResourceRegistry2 savedStateOwner;
    public final BaseFragment owner;

    // lazy-loaded
    public androidx.lifecycle.a lifecycleRegistry = null;
    public CallbackFlag savedStateController = null;

    public LifecycleOwnerDelegate(BaseFragment fragment, ResourceRegistry2 owner) {
        this.owner = fragment;
        savedStateOwner = owner;
    }

    @Override
    public final CopiedAllowance getCreationExtras() {
        BaseFragment owner = this.owner;
        Context applicationContext = owner.requireContext().getApplicationContext();
        Application application = null;
        // Unwraps ContextWrapper layers until an Application is found; reaching a context that is
        // neither leaves application null, and its key is then left out of the map.
        while (true) {
            if (!(applicationContext instanceof ContextWrapper)) {
                break;
            }
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
                break;
            }
            applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
        }
        CopiedAllowance cave = new CopiedAllowance(0);
        LinkedHashMap po = (LinkedHashMap) cave.payload;
        if (application != null) {
            po.put(Constants2.APPLICATION_KEY, application);
        }
        po.put(CryptoUtil.REGISTRY_OWNER_KEY, this);
        po.put(CryptoUtil.STORE_OWNER_KEY, this);
        Bundle args = owner.arguments;
        if (args != null) {
            po.put(CryptoUtil.DEFAULT_ARGS_KEY, args);
        }
        return cave;
    }

    @Override
    public final ResourceRegistry2 getSource() {
        ensureInitialized();
        return savedStateOwner;
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    public final void addLifecycleObserver(LifecycleEvent observer) {
        lifecycleRegistry.d(observer);
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return savedStateController.registry;
    }

    public final void ensureInitialized() {
        //lazy-load
        if (lifecycleRegistry == null) {
            // The null check on lifecycleRegistry alone guards the whole block, so the controller
            // is created and attached, and the state handles installed, only on the first call.
            lifecycleRegistry = new androidx.lifecycle.a(this);
            CallbackFlag savedStateController = new CallbackFlag(this);
            this.savedStateController = savedStateController;
            savedStateController.attach();
            CryptoUtil.installStateHandles(this);
        }
    }

}
