package unnamed;

/**
 * Reports the state of the session manager's publisher session (the one that publishes the
 * one-time pairing code) to the manager, which keeps it for the screens, and to the
 * ConnectivityListener (through ServiceLocator).
 */
public final class PublisherStateListener {
    public final SessionManager owner;

    public PublisherStateListener(SessionManager owner) {
        this.owner = owner;
    }

    public void onStateChanged(SessionState2 state) {
        owner.setState(state);
        final ConnectivityListener listener = (ConnectivityListener) ServiceLocator.get(ConnectivityListener.class);
        switch (state) {
            case TEMPORARY_SESSION_RUNNING:
                // the code is shown once the secret is known
                if (owner.sessionConfig != null) {
                    listener.onTemporarySessionRunning2(owner.sessionConfig);
                }
                break;
            case TEMPORARY_SESSION_OUTAGE:
                listener.onTemporarySessionOutage();
                break;
            case STOPPED:
                listener.onTemporarySessionStopped();
                break;
            case FAILED:
                listener.onFinalSessionError(owner.sessionToken);
                break;
            default:
                break;
        }
    }
}
