package unnamed;

/**
 * Work to run once at app start, found through ServiceLocator and run by StartupRunnable.
 */
public interface StartupTask {
    void execute();
}
