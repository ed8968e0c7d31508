package unnamed;

/**
 * Receiver of session-level commands from the UI and from notifications, found through
 * ServiceLocator.
 */
public interface SessionManager3 {
    /** Activates the session; premium tells whether the paid features are on. */
    void activate(boolean premium, boolean restarted);

    /** Called when the premium (paid) status of the group changed. */
    void onPremiumChanged();

    /** Re-reads the session state and updates the screens. */
    void refresh();

    /** Restarts the monitoring session. */
    void restart();

    /** Starts the session. */
    void startSession(boolean notifyMissedMessages, boolean isChildServer);

    /** The peers of the session changed state (posted 250 ms after the change). */
    void reset();

    /** The local server's link to the global server came up. */
    void applyState(boolean notify, boolean fromLocalServer);

    /** The local server's link to the global server went down. */
    void applyMode(boolean notify, boolean fromLocalServer);
}
