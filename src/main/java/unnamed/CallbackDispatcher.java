/*
 * Routes a ResultCallback3 result to one of three target types, chosen by the type byte given at
 * construction.
 */
package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * Encapsulates callback invocation to a specific target
 */
public final class CallbackDispatcher implements ResultCallback3 {
    /**
     * 0 routes to a SessionController, 1 to a PassiveBindingManager, and any other value to a
     * ReferralStore.
     */
    public final byte type;
    public final Object target;

    public CallbackDispatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(InterfaceAddressSet value) {
        switch (type) {
            default: {
                ReferralStore store = (ReferralStore) target;
                // A null result counts as unavailable. onAvailable runs only on a change from
                // unavailable to available, so repeated results with the same state do nothing.
                boolean available = value != null && value.hasInterfaces();
                if (store.available != available) {
                    store.available = available;
                    if (available) {
                        store.onAvailable();
                    }
                }
                break;
            }
            case 0: {
                SessionController s = (SessionController) target;
                s.onRemoteCommand(value);
                break;
            }
            case 1: {
                PassiveBindingManager b = (PassiveBindingManager) target;
                b.wifiAvailable = value.hasNonMobile;
                // Any existing binding listener is closed and cleared before updateBinding runs
                // with the new wifiAvailable value.
                Slot slot = b.bindingListener;
                if (slot != null) {
                    slot.close();
                    if (b.bindingListener != null) {
                        b.bindingListener = null;
                    }
                }
                b.updateBinding();
                break;
            }
        }
    }
}
