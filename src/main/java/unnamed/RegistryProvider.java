package unnamed;

import android.app.Activity;

/**
 * Finds the result registry a fragment registers its requests with: its activity's.
 */
public final class RegistryProvider {
    public final BaseFragment fragment;
    public final byte kind;

    public RegistryProvider(BaseFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public ResultRegistry get() {
        Activity activity = fragment.requireActivity();
        return ((PurchaseUpdate) activity).resultRegistry;
    }
}
