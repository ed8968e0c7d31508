/*
 * Delivers activity results to a callback in step with a lifecycle owner. On ON_START the callback
 * and contract are registered under key, and any result already held for that key is delivered at
 * once: first a parsed value from parsedResults, then a raw ActivityResult from the pending
 * bundle, which the contract parses. ON_STOP drops the registration, and ON_DESTROY unregisters
 * the key from the registry.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LifecycleResultObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final Connection4 callback;
    public final CameraUtils contract;

    public LifecycleResultObserver(ResultRegistry registry, String key, Connection4 callback, CameraUtils contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        final ResultRegistry x = registry;
        final Bundle bndl = x.pendingResults;
        final Map<String, SessionPair> m = x.callbacks;
        final LinkedHashMap<String, Object> hm = x.parsedResults;

        if (LifecycleEvent.ON_START == event) {
            m.put(key, new SessionPair(callback, contract));
            if (hm.containsKey(key)) {
                final Object obj = hm.get(key);
                // The entry is removed before the callback runs, so the same result is not
                // delivered a second time.
                hm.remove(key);
                callback.onResult(obj);
            }

            final ActivityResult res = (ActivityResult) CryptoUtil.getParcelable(bndl, key);
            if (res != null) {
                // When both a parsed and a raw result are held, the callback hears of both, the
                // parsed one first.
                bndl.remove(key);
                final int resultCode = res.resultCode;
                callback.onResult(contract.parseResult(res.data, resultCode));
            }
        } else if (LifecycleEvent.ON_STOP == event) {
            m.remove(key);
        } else if (LifecycleEvent.ON_DESTROY == event) {
            x.unregister(key);
        }
    }
}
