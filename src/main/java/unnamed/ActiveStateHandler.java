package unnamed;

/**
 * Told by a StateWatcher when the watched feature becomes active (monitoring runs or the feature
 * is enabled) or inactive.
 */
public interface ActiveStateHandler {
    void onActiveStateChanged(boolean active);
}
