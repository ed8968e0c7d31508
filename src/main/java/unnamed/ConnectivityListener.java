package unnamed;

/**
 * Told when the temporary cloud session (used for pairing) has stopped. Dispatched through
 * ServiceLocator.
 */
public interface ConnectivityListener {
    void onTemporarySessionStopped();
}
