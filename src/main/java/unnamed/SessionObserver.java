package unnamed;

/**
 * Told (through ServiceLocator) when a monitoring session starts and when it ends.
 */
public interface SessionObserver {
    void onSessionStart();

    void onSessionEnd();
}
