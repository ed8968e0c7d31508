package unnamed;

/**
 * Callbacks that the session manager gives its publisher session (the one that publishes the
 * one-time pairing code): the manager keeps the session's state and code for the screens, and
 * the ConnectivityListener (through ServiceLocator) is told each change.
 */
public final class PublisherStateListener implements SecretHolder {
    public final SessionManager owner;

    public PublisherStateListener(SessionManager owner) {
        this.owner = owner;
    }

    public static ConnectivityListener listener() {
        return (ConnectivityListener) ServiceLocator.get(ConnectivityListener.class);
    }

    /** The session runs; the code is shown once it is known. */
    @Override
    public void start() {
        owner.setState(SessionState2.TEMPORARY_SESSION_RUNNING);
        if (owner.sessionConfig != null) {
            listener().onTemporarySessionRunning2(owner.sessionConfig);
        }
    }

    /** The session lost its server for now. */
    @Override
    public void stop() {
        owner.setState(SessionState2.TEMPORARY_SESSION_OUTAGE);
        listener().onTemporarySessionOutage();
    }

    /** A new code; shown at once while the session runs. */
    @Override
    public void publish(PublishedSecretInfo publishedSecretInfo) {
        owner.sessionConfig = publishedSecretInfo;
        if (owner.state == SessionState2.TEMPORARY_SESSION_RUNNING) {
            listener().onTemporarySessionRunning2(publishedSecretInfo);
        }
    }

    /** The session was torn down; a session still counted as active is reported stopped. */
    @Override
    public void reset() {
        if (owner.state != SessionState2.STOPPED && owner.state != SessionState2.FAILED) {
            owner.setState(SessionState2.STOPPED);
            listener().onTemporarySessionStopped();
        }
    }

    /** The session failed for good. */
    @Override
    public void onError(ConnectionError error) {
        owner.setState(SessionState2.FAILED);
        owner.sessionToken = error;
        listener().onFinalSessionError(error);
    }
}
