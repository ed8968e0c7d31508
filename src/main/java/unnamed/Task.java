package unnamed;

/**
 * A unit of work of the app.
 */
public interface Task {
}
