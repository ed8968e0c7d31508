package unnamed;

/**
 * Told that the activity log changed (run by StartupRunnable, which ActivityLogHandler posts after
 * each new entry); the shown log screen implements it through ActivityLogListener.
 */
public interface StartupTask {
    void execute();
}
