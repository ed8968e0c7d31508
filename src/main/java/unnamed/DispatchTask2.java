/*
 * A Runnable whose kind byte picks one of two jobs. Kind 0 binds a channel state with the flag.
 * Any other kind tears down a licensing connection and tells a referral state whether its check
 * passed.
 */
package unnamed;

import android.util.Log;

import com.dortavan.dormi.BmApp;

// kind selects which of the two tasks this runnable performs
public final class DispatchTask2 implements Runnable {

    public final byte kind;
    public final Object target;
    public final Object arg;
    public final boolean flag;

    public DispatchTask2(byte kind, Object target, Object arg, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Requires target to be a StateHolder whose channel is a StateDelegatingChannel,
                // and arg to be a ChannelState.
                StateHolder holder = (StateHolder) target;
                ((StateDelegatingChannel) holder.channel).bindWithFlag((ChannelState) this.arg, this.flag);
                break;
            default:
                ReferralTracker referralTracker = (ReferralTracker) target;
                ReferralState state = (ReferralState) arg;

                // The teardown holds the store's lock. An IllegalArgumentException from
                // unbindService means the service is already unbound, so it is only logged.
                // Clearing service and quitting the handler's looper happen either way, and the
                // tracker then drops its reference.
                if (referralTracker.store != null) {
                    LicensingConnection store = referralTracker.store;
                    synchronized (store) {
                        if (store.service != null) {
                            try {
                                store.context.unbindService(store);
                            } catch (IllegalArgumentException e) {
                                Log.e("LicenseChecker", "Unable to unbind from licensing service (already unbound)");
                            }
                            store.service = null;
                        }
                        store.handler.getLooper().quit();
                    }
                    referralTracker.store = null;
                }
                // A registered micConfig passes the check, and a set flag also calls onShutdown on
                // the located ServiceCallback2. Otherwise the check fails.
                if (BmApp.micConfig.isRegistered()) {
                    ReferralState initial = ReferralState.INIT_UID;
                    state.onCheckPassed();

                    if (flag)
                        ((ServiceCallback2) ServiceLocator.get(ServiceCallback2.class)).onShutdown();
                }
                else {
                    ReferralState initial = ReferralState.INIT_UID;
                    state.onCheckFailed();
                }
        }
    }
}
