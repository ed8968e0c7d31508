package unnamed;

/**
 * Holds work that is run when posted.
 */
public interface TaskHolder {
    void execute();
}
