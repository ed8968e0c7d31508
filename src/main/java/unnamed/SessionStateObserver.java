package unnamed;

/**
 * Told the state of a session core after each update (the listener of its CallbackRegistry). The
 * two flags are false for the plain state updates that DispatchRunnable4 delivers.
 */
public interface SessionStateObserver {
    void onSessionState(SessionState state, boolean first, boolean second);
}
