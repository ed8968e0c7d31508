/*
 * Callback that ties a pending direct-poke step to a passive binding manager's discovery. On
 * failure it logs, cancels the wrapped listener with the error and stops passive binding. A cancel
 * does the same only when its flag is true. On flush it schedules the discovery's poke task again
 * on the UI handler.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

public final class DiscoveryPokeCallback extends Tracer {
    public final OneShotCallback listener;
    public final PassiveBindingManager discovery;

    public DiscoveryPokeCallback(PassiveBindingManager argNdDiscovery, OneShotCallback argCallback) {
        listener = argCallback;
        discovery = argNdDiscovery;
    }

    @Override
    public final void fail(Exception argException) {
        PassiveBindingManager.log.error("unable to start direct pokes, errorCode=" + 1 + ", reporting and stopping discovery", argException);
        listener.cancel(true, argException);
        discovery.stopPassiveBinding();
    }

    @Override
    public final void cancel(boolean argBoolean, Exception argException) {
        if (argBoolean) {
            listener.cancel(true, argException);
            discovery.stopPassiveBinding();
        }
    }

    @Override
    public final void flush() {
        // Re-posts the poke task after 3000 ms.
        BmApp.uiHandler.postDelayed(discovery.pokeTask, 3000);
    }
}
