package unnamed;

/**
 * Told how the temporary cloud session (used for pairing, it publishes the one-time code) goes:
 * running with a code, in outage, stopped, failed for good, or stopped by the user. Dispatched
 * through ServiceLocator.
 */
public interface ConnectivityListener {
    void onTemporarySessionStopped();

    /** The session runs and publishes this code. */
    void onTemporarySessionRunning2(PublishedSecretInfo secretInfo);

    /** The session lost its server for now. */
    void onTemporarySessionOutage();

    /** The session failed and will not retry. */
    void onFinalSessionError(ConnectionError error);

    /** The user stopped the session. */
    void onSessionStopped();
}
