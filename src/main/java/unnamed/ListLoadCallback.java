package unnamed;

/**
 * Told when a list requested from the app's web API has been loaded, or failed to load.
 */
public interface ListLoadCallback {
    void onListLoaded(boolean loaded);
}
