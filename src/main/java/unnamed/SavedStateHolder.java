package unnamed;

/**
 * Owner of a saved state registry: its state is saved and restored through the registry, which
 * follows the owner's lifecycle.
 */
public interface SavedStateHolder extends LifecycleOwner {
    StateRegistry getSavedStateRegistry();
}
