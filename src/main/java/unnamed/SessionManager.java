/*
 * Keeps at most one publisher session and one consumer handler, each driven by its own state
 * machines, and tears down the previous one before another starts. startSession ends both, then
 * builds a session with a random group id, a pairing key bundle and the PREPARING state;
 * startConsumer replaces only the consumer. Teardown notifies ConnectivityListener when a
 * publisher session was still active, and ValueWriter when a consumer request was in progress.
 */
package unnamed;

import java.util.UUID;

public final class SessionManager {
    public static final Logger2 LOG = new Logger2(SessionManager.class);

    public SessionState2 state;

    /**
     * @return the current state, or {@link SessionState2#STOPPED} while there is no session.
     */
    public SessionState2 getState() {
        return session == null ? SessionState2.STOPPED : state;
    }

    public PairingGroupService session;
    public GidConsumerFsm sessionHandler;
    public ConnectionError sessionToken;
    public PublishedSecretInfo sessionConfig;
    public boolean started;

    public RequestState requestState;

    /**
     * Stops the consumer machine and forgets it along with requestState. Only a request that was
     * still REQUEST_IN_PROGRESS triggers ValueWriter.writeEndObject, which runs after the fields
     * are cleared; with no handler, nothing is written.
     */
    public void releaseHandler() {
        final boolean wasRequestInProgress;
        if (sessionHandler != null) {
            sessionHandler.stopFsm();
            wasRequestInProgress = requestState == RequestState.REQUEST_IN_PROGRESS;
        } else {
            wasRequestInProgress = false;
        }
        sessionHandler = null;
        requestState = null;
        if (wasRequestInProgress) {
            final ValueWriter jsonWriter = (ValueWriter) ServiceLocator.get(ValueWriter.class);
            jsonWriter.writeEndObject();
        }
    }

    /**
     * Stops the publisher machine and drops the session with its config, state and token. It then
     * notifies onTemporarySessionStopped if the old state was anything but STOPPED or FAILED, and
     * a null state also counts as active. Without a session, no notification is sent.
     */
    public void clearSession() {
        final boolean wasActive;
        if (session != null) {
            session.stopFsm();
            wasActive = state != SessionState2.STOPPED && state != SessionState2.FAILED;
        } else {
            wasActive = false;
        }
        session = null;
        this.sessionConfig = null;
        state = null;
        sessionToken = null;
        if (wasActive) {
            final ConnectivityListener connStateListener = (ConnectivityListener) ServiceLocator.get(ConnectivityListener.class);
            connStateListener.onTemporarySessionStopped();
        }
    }

    public final PublisherStateListener stateListener = new PublisherStateListener(this);

    /**
     * FAILED, STOPPED and PREPARING all discard the published config, but only PREPARING also
     * discards the token, so after FAILED or STOPPED the token stays until clearSession.
     */
    public void setState(final SessionState2 state) {
        this.state = state;

        if (state == SessionState2.FAILED || state == SessionState2.STOPPED || state == SessionState2.PREPARING) {
            sessionConfig = null;
        }
        if (state == SessionState2.PREPARING) {
            sessionToken = null;
        }
    }

    public final ConsumerListener sessionListener = new ConsumerListener(this);

    public void startSession() {
        if (session != null) {
            final StateMachine p2pSession = this.session.fsm;
            final CameraState sessionState = p2pSession != null ? (CameraState) p2pSession.state : null;
            // Any state code other than 3 is only logged; the old session is cleared either way.
            if (sessionState != null && sessionState.code != 3) {
                LOG.warn("publisher session is in " + sessionState + " state, should be finished!");
            }
            clearSession();
        }
        // Runs even when there was no prior session, so starting a publisher session also ends any
        // consumer handler and its request.
        releaseHandler();
        session = new PairingGroupService();
        session.groupId = UUID.randomUUID();
        if (session.pairingKeys == null) {
            // register the new session for a v1 key that may already be available
            final PairingKeyBundle pending = PairingKeyBundle.createBundle();
            session.pairingKeys = pending;
            final TaskDispatcher callback = new TaskDispatcher(session, (byte) 1);
            final PairingContext value;
            // Listener and current value are exchanged under the bundle's lock; a value already
            // present is delivered outside it.
            synchronized (pending) {
                pending.resultCallback = callback;
                value = pending.sharedSecret;
            }
            if (value != null) {
                callback.accept(value);
            }
        }
        session.initFsm();
        session.initSecretFsm();
        session.currentState = stateListener;
        // A new session prepares its code until it reports running, stopped or failed.
        setState(SessionState2.PREPARING);
        session.secretFsm.setState(SecretState.RETRIEVING_SECRET);
        // The manager's started flag is copied into the new session. A retry is scheduled only if
        // this changes the session's previous value and its machine exists and is not STOPPED; for
        // example, session false, manager true and a running fsm lead to scheduleRetry.
        final boolean wasStarted = session.started;
        session.started = started;
        if (wasStarted != started) {
            final StateMachine fsm = session.fsm;
            if (fsm != null && fsm.state != CameraState.STOPPED) {
                session.scheduleRetry();
            }
        }
    }

    /**
     * Starts a consumer session that asks the server for the group of the one-time code the user
     * entered on the pin pad (the provider of the code); a consumer session still running is ended
     * first.
     */
    public void startConsumer(final String code, final GroupIdProvider provider) {
        if (sessionHandler != null) {
            final StateMachine fsm = sessionHandler.fsm;
            final CameraState consumerState = fsm != null ? (CameraState) fsm.state : null;
            if (consumerState != null && consumerState.code != 3) {
                LOG.warn("consumer session is in " + consumerState + " state, should be finished!");
            }
            releaseHandler();
        }
        final GidConsumerFsm handler = new GidConsumerFsm();
        sessionHandler = handler;
        handler.currentState = sessionListener;
        handler.initFsm();
        handler.initSecretFsm();
        handler.groupId2 = code;
        handler.provider = provider;
        // Marked in progress before the secret machine starts, so a later releaseHandler ends the
        // request with writeEndObject.
        requestState = RequestState.REQUEST_IN_PROGRESS;
        handler.secretFsm.setState(SecretState.RETRIEVING_SECRET);
    }
}
