package unnamed;

/**
 * The activity log screen, registered with ServiceLocator while it is resumed; it reloads its list
 * when the log changes.
 */
public interface ActivityLogListener extends Callback, StartupTask {
}
