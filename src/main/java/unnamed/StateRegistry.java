package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saved state registry of an activity: each provider writes its bundle under its key when the
 * activity saves its state, and the restored bundles are handed out once per key.
 */
public class StateRegistry {
    /** The key of the registry's own bundle in the activity's saved state. */
    public static final String SAVED_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    public final LinkedHashMap<String, BundleProvider> providers = new LinkedHashMap<>();
    /** The bundles restored from saved state and not consumed yet, or null. */
    public Bundle restoredState;
    public boolean restored;
    /** True while the owner is started (ON_START to ON_STOP); kept by LifecycleCallback2. */
    public boolean started;

    /** Adds a provider; a key can be registered only once. */
    public final void registerProvider(String key, BundleProvider provider) {
        if (providers.containsKey(key))
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        providers.put(key, provider);
    }

    /** Returns the bundle restored for the key and forgets it, or null. */
    public final Bundle consumeRestoredState(String key) {
        if (!restored)
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
        Bundle state = restoredState;
        if (state == null)
            return null;
        Bundle result = state.getBundle(key);
        state.remove(key);
        if (state.isEmpty())
            restoredState = null;
        return result;
    }

    /** Reads the registry's bundle out of the activity's saved state (null on a fresh start). */
    public final void performRestore(Bundle savedState) {
        restoredState = savedState != null ? savedState.getBundle(SAVED_KEY) : null;
        restored = true;
    }

    /** Writes the unconsumed restored bundles and every provider's bundle into outState. */
    public final void performSave(Bundle outState) {
        Bundle components = new Bundle();
        if (restoredState != null)
            components.putAll(restoredState);
        for (Map.Entry<String, BundleProvider> entry : providers.entrySet())
            components.putBundle(entry.getKey(), entry.getValue().getBundle());
        if (!components.isEmpty())
            outState.putBundle(SAVED_KEY, components);
    }
}
