package unnamed;

/**
 * Told (through ServiceRegistry) which UI the user now sees: none, the main screen or another
 * screen.
 */
public interface AppStateStore {
    void onStateChanged(UiThread state);
}
