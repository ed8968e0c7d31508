package unnamed;

/**
 * The activity log screen, registered with ServiceLocator while it is resumed.
 */
public interface ActivityLogListener extends Callback {
}
