/*
 * Builds a Bundle of saved state on demand for a StateRegistry host. The state object comes lazily
 * from a StateProvider, and getBundle starts from any pendingBundle and reads the lazily built
 * entry map before clearing the dirty flag.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

public final class DeferredStateSaver implements BundleProvider {
    public boolean dirty;
    public Bundle pendingBundle;
    public final SafeLazy lazyState;
    public final StateRegistry host;

    public DeferredStateSaver(StateRegistry registry, StateProvider stateProvider) {
        // getClass throws NullPointerException on a null registry, so a missing host fails here
        // rather than later.
        registry.getClass();
        host = registry;
        ActivityCallable activityCallable = new ActivityCallable(stateProvider, (byte) 3);
        lazyState = new SafeLazy(activityCallable);
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle = new Bundle();
        Bundle pending = pendingBundle;
        if (pending != null) {
            bundle.putAll(pending);
        }
        Iterator it = ((MapHolder) lazyState.get()).entries.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            ((EntryValue) entry.getValue()).getClass();
            throw null;
        }
        dirty = false;
        return bundle;
    }
}
